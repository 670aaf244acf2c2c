package com.zalveren.miaolive.util;

/**
 * Stored flags, in the app's key-value store.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    public static void putBoolean(String key, boolean value) {
        KvStore.putBoolean2(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return KvStore.getBoolean2(key, defaultValue);
    }
}
