package com.zalveren.miaolive.qiniu.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests to the streaming cloud's management API ("Qiniu" authorization): an HMAC-SHA1,
 * with the secret key, of the method, path and query, the host, the content type and (for form
 * and JSON bodies) the body; sent as "Qiniu accessKey:urlSafeBase64(signature)".
 */
public final class QiniuAuth {

    private final String accessKey;
    private final SecretKeySpec secretKey;

    private QiniuAuth(String secretKey, String accessKey) {
        this.accessKey = accessKey;
        this.secretKey = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1");
    }

    public static QiniuAuth create(String secretKey, String accessKey) {
        return new QiniuAuth(secretKey, accessKey);
    }

    /** The Authorization header value for the request. */
    public String signRequest(String url, String method, byte[] body, String contentType) {
        Uri uri = Uri.parse(url);
        StringBuilder data = new StringBuilder();
        data.append(method).append(' ').append(uri.getEncodedPath() == null ? "/" : uri.getEncodedPath());
        if (uri.getEncodedQuery() != null) {
            data.append('?').append(uri.getEncodedQuery());
        }
        data.append("\nHost: ").append(uri.getHost());
        if (uri.getPort() > 0) {
            data.append(':').append(uri.getPort());
        }
        if (contentType != null && !contentType.isEmpty()) {
            data.append("\nContent-Type: ").append(contentType);
        }
        data.append("\n\n");
        byte[] signed = data.toString().getBytes(StandardCharsets.UTF_8);
        boolean withBody = body != null && body.length > 0 && contentType != null
                && !"application/octet-stream".equals(contentType);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            mac.update(signed);
            if (withBody) {
                mac.update(body);
            }
            return "Qiniu " + accessKey + ":" + UrlSafeBase64.encode(mac.doFinal());
        } catch (Exception e) {
            throw new IllegalStateException("cannot sign the request", e);
        }
    }
}
