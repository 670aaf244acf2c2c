package com.zalveren.miaolive.util;

/**
 * The text checks of com.tg.base.common.StringUtils, under the name the multi-person room's views
 * import.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return com.tg.base.common.StringUtils.isNotEmpty(text);
    }

    public static boolean isNonZeroText(CharSequence text) {
        return com.tg.base.common.StringUtils.isNonZeroText(text);
    }
}
