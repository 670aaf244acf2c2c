/*
 * Null-or-empty checks for text and collections, where null always counts as empty, matching the
 * corresponding CommonUtils methods.
 */
package com.zalveren.miaolive.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * 空值判断
 */
public class EmptyUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
