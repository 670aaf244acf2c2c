/*
 * Writes a boolean by delegating to KvStore.putBoolean2, the same store SpUtil uses.
 */
package com.zalveren.miaolive.util;

/**
 * 本地键值存储，与 KvStore 的 2 号存储相同
 */
public class PrefUtils {

    public static void putBoolean(String key, boolean value) {
        KvStore.putBoolean2(key, value);
    }
}
