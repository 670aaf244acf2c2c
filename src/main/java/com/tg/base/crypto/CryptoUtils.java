/*
 * Computes MD5 digests of strings in one place: encode, encrypt and hash all go through md5, and
 * only hash upper-cases, so every variant gives the same 32 digits for the same input.
 */
package com.tg.base.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Digests for request signatures, passwords and signed socket payloads. Every variant is the MD5
 * of the UTF-8 bytes as 32 hex digits; callers append their own salt before calling. A null input
 * or a missing MD5 provider gives null.
 */
public class CryptoUtils {

    /**
     * Index i holds the hex digit for the 4-bit value i.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private CryptoUtils() {
    }

    /**
     * Lower-case MD5 hex, e.g. the "userkey" signature of a GET url and the login password.
     */
    public static String encode(String src) {
        return md5(src);
    }

    /**
     * Lower-case MD5 hex of a signed payload or password; null when it cannot be computed.
     */
    public static String encrypt(String src) {
        return md5(src);
    }

    /**
     * Upper-case MD5 hex; callers that need lower case convert the result.
     */
    public static String hash(String src) {
        String digest = md5(src);
        // Locale.ENGLISH keeps the case mapping independent of the device locale; only the letters
        // a to f change.
        return digest == null ? null : digest.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Lower-case MD5 hex of the UTF-8 bytes of src.
     */
    public static String md5(String src) {
        if (src == null) {
            return null;
        }
        try {
            // getInstance returns a new digest object on each call, so concurrent callers share no
            // state.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(src.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masking after the shift drops the sign bits Java keeps for negative bytes: byte
                // 0xA5 (-91) >> 4 is -6, and & 0x0f gives 10, digit a; the low half, 5, gives
                // digit 5.
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
