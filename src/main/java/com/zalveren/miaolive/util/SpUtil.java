package com.zalveren.miaolive.util;

/**
 * Stored values, in the app's key-value store.
 */
public final class SpUtil {

    private SpUtil() {
    }

    public static boolean get(String key, boolean defaultValue) {
        return KvStore.getBoolean2(key, defaultValue);
    }

    public static long get(String key, long defaultValue) {
        return KvStore.getLong2(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        KvStore.putBoolean2(key, value);
    }

    public static void put(String key, long value) {
        KvStore.putLong2(key, value);
    }
}
