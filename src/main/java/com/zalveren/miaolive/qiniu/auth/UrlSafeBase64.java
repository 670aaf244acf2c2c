package com.zalveren.miaolive.qiniu.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * URL-safe Base64 ('-' and '_' in place of '+' and '/', with padding), as the streaming cloud's
 * API wants names and signatures.
 */
public final class UrlSafeBase64 {

    private UrlSafeBase64() {
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
