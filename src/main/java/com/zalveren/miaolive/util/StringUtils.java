/*
 * Forwards isNotEmpty to the base library's StringUtils, so both answer alike.
 */
package com.zalveren.miaolive.util;

/**
 * The app's name for com.tg.base.common.StringUtils' checks.
 */
public class StringUtils {

    public static boolean isNotEmpty(CharSequence str) {
        return com.tg.base.common.StringUtils.isNotEmpty(str);
    }
}
