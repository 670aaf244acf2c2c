/*
 * Builds Authorization headers for Qiniu management calls. create turns the secret into an
 * HMAC-SHA1 key. signRequest writes the method, path, query, host and content type as a canonical
 * text, feeds that text and possibly the body to a fresh Mac, and appends the URL-safe Base64
 * digest to the access key.
 */
package com.zalveren.miaolive.qiniu.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 七牛管理接口的签名（Qiniu 鉴权）：HMAC-SHA1 签名，得到 "Qiniu AccessKey:EncodedSign"
 */
public final class QiniuAuth {

    private static final String OCTET_MIME = "application/octet-stream";

    private final String accessKey;
    /**
     * Null when no secret key is set: requests are then sent unsigned and the service refuses them.
     */
    private final SecretKeySpec secretKey;

    private QiniuAuth(String accessKey, SecretKeySpec secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /**
     * The secret key comes first, then the access key.
     */
    public static QiniuAuth create(String secretKey, String accessKey) {
        // A null or empty secret yields no key, and a null access key becomes the empty string, so
        // signRequest never finds null in either field.
        SecretKeySpec key = secretKey == null || secretKey.isEmpty()
                ? null : new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1");
        return new QiniuAuth(accessKey == null ? "" : accessKey, key);
    }

    /**
     * Signs "METHOD path?query\nHost: host\nContent-Type: type\n\n" followed by the body, when the
     * body is not binary, and returns the Authorization header value.
     */
    public String signRequest(String url, String method, byte[] body, String contentType) {
        Uri uri = Uri.parse(url);
        StringBuilder data = new StringBuilder();
        data.append(method).append(' ').append(uri.getEncodedPath());
        if (uri.getEncodedQuery() != null) {
            data.append('?').append(uri.getEncodedQuery());
        }
        data.append("\nHost: ").append(uri.getHost());
        // Uri.getPort returns -1 when the URL names no port, so ":port" is added only for an
        // explicit one; for example, path /a, query b=1, host h and port 8080 give "POST
        // /a?b=1\nHost: h:8080".
        if (uri.getPort() > 0) {
            data.append(':').append(uri.getPort());
        }
        if (contentType != null && !contentType.isEmpty()) {
            data.append("\nContent-Type: ").append(contentType);
        }
        data.append("\n\n");
        byte[] head = data.toString().getBytes(StandardCharsets.UTF_8);
        // The body is signed only when it is non-empty, a content type is given, and that type is
        // not application/octet-stream.
        boolean signBody = body != null && body.length > 0 && contentType != null
                && !OCTET_MIME.equals(contentType);
        if (secretKey == null) {
            return "Qiniu " + accessKey + ":";
        }
        // A Mac accumulates input until doFinal, so a new one per call keeps concurrent signings
        // from sharing state.
        Mac mac = createMac();
        mac.update(head);
        if (signBody) {
            mac.update(body);
        }
        return "Qiniu " + accessKey + ":" + UrlSafeBase64.encode(mac.doFinal());
    }

    private Mac createMac() {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            return mac;
        } catch (GeneralSecurityException e) {
            // The checked security exception is rethrown unchecked, so callers of signRequest need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
