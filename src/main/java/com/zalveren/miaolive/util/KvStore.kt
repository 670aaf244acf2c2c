/*
 * Process-wide key-value store backed by the default MMKV instance and reached only through static
 * companion functions that Java can call directly. The first call to any accessor builds one
 * KvStore under a synchronized lazy, which copies the app's default SharedPreferences into MMKV.
 * Every later call reuses that MMKV. The numbered and unnumbered function families all end in the
 * same getX3 and putX3 calls, so a value written under one name reads back under any other with
 * the same key and type.
 */
package com.zalveren.miaolive.util

import androidx.preference.PreferenceManager
import com.tencent.mmkv.MMKV
import com.zalveren.miaolive.AppHolder

class KvStore private constructor() {
    /**
     * The non-null assertion throws a NullPointerException if defaultMMKV returns null, and that
     * throw surfaces on the first accessor call.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()!!.apply {
        importFromSharedPreferences(PreferenceManager.getDefaultSharedPreferences(AppHolder.getInstance()))
    }

    companion object {
        /**
         * Keeps only the MMKV and drops the wrapper after construction, so the preferences import
         * runs once per process.
         */
        private val kv by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KvStore().mmkv
        }

        @JvmStatic
        fun getString3(key: String, defaultValue: String?): String? {
            return kv.getString(key, defaultValue)
        }

        @JvmStatic
        fun putString3(key: String, value: String?) {
            kv.putString(key, value)
        }

        @JvmStatic
        fun getInt3(key: String, defaultValue: Int): Int {
            return kv.getInt(key, defaultValue)
        }

        @JvmStatic
        fun putInt3(key: String, value: Int) {
            kv.putInt(key, value)
        }

        @JvmStatic
        fun getBoolean3(key: String, defaultValue: Boolean): Boolean {
            return kv.getBoolean(key, defaultValue)
        }

        @JvmStatic
        fun putBoolean3(key: String, value: Boolean) {
            kv.putBoolean(key, value)
        }

        @JvmStatic
        fun getLong3(key: String, defaultValue: Long): Long {
            return kv.getLong(key, defaultValue)
        }

        @JvmStatic
        fun putLong3(key: String, value: Long) {
            kv.putLong(key, value)
        }

        // The Java callers use these names; they read and write the same store.
        @JvmStatic
        fun getString2(key: String, defaultValue: String?): String? = getString3(key, defaultValue)

        @JvmStatic
        fun putString2(key: String, value: String?) = putString3(key, value)

        @JvmStatic
        fun getInt2(key: String, defaultValue: Int): Int = getInt3(key, defaultValue)

        @JvmStatic
        fun putInt2(key: String, value: Int) = putInt3(key, value)

        @JvmStatic
        fun getBoolean2(key: String, defaultValue: Boolean): Boolean = getBoolean3(key, defaultValue)

        @JvmStatic
        fun putBoolean2(key: String, value: Boolean) = putBoolean3(key, value)

        @JvmStatic
        fun getLong2(key: String, defaultValue: Long): Long = getLong3(key, defaultValue)

        @JvmStatic
        fun putLong2(key: String, value: Long) = putLong3(key, value)

        @JvmStatic
        fun getString(key: String, defaultValue: String?): String? = getString3(key, defaultValue)

        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean3(key, defaultValue)

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) = putBoolean3(key, value)

        @JvmStatic
        fun saveBoolean(key: String, value: Boolean) = putBoolean3(key, value)
    }
}
