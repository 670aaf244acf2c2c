/*
 * Encodes bytes, or text as UTF-8, as URL-safe Base64 with android.util.Base64.
 */
package com.zalveren.miaolive.qiniu.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * URL 安全的 Base64 编码（'-' 与 '_' 代替 '+' 与 '/'，保留填充），七牛接口的路径与签名使用
 */
public final class UrlSafeBase64 {

    private UrlSafeBase64() {
    }

    public static String encode(String data) {
        return encode(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line so it can sit in a header or path; since NO_PADDING
        // is not set, the '=' padding stays.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
