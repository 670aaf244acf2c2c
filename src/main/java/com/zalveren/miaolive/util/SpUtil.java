/*
 * Dispatches generic reads and writes to KvStore's typed store-2 methods by the runtime class of
 * the default or the value; any other type, including null, throws IllegalArgumentException.
 */
package com.zalveren.miaolive.util;

/**
 * Typed access to the app's key-value store (KvStore's store 2). The default's type picks the
 * stored type: Boolean, Integer, Long or String.
 */
public class SpUtil {

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value;
        // Example: get(k, 0) reads through getInt2; a value put as Long is read with 0L, because a
        // plain 0 picks the Integer branch.
        if (defaultValue instanceof Boolean) {
            value = KvStore.getBoolean2(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = KvStore.getInt2(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = KvStore.getLong2(key, (Long) defaultValue);
        } else if (defaultValue instanceof String) {
            value = KvStore.getString2(key, (String) defaultValue);
        } else {
            throw new IllegalArgumentException("unsupported type for " + key);
        }
        // The cast holds because each branch yields the same boxed type as defaultValue.
        return (T) value;
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            KvStore.putBoolean2(key, (Boolean) value);
        } else if (value instanceof Integer) {
            KvStore.putInt2(key, (Integer) value);
        } else if (value instanceof Long) {
            KvStore.putLong2(key, (Long) value);
        } else if (value instanceof String) {
            KvStore.putString2(key, (String) value);
        } else {
            throw new IllegalArgumentException("unsupported type for " + key);
        }
    }
}
