/*
 * Goes through CryptoUtils.md5, so its result equals CryptoUtils.encode of the same string, not
 * the upper-case CryptoUtils.hash.
 */
package com.tg.base.crypto;

/**
 * Short names for unique keys, such as a stream key built from the user idx and the current time.
 */
public class HashUtil {

    private HashUtil() {
    }

    /**
     * Lower-case MD5 hex of src (32 characters), or null when src is null.
     */
    public static String hash(String src) {
        return CryptoUtils.md5(src);
    }
}
