package com.zalveren.miaolive.util;

/**
 * Whether this build is the main app or one of its skins ("majia").
 */
public final class MajiaUtils {

    private MajiaUtils() {
    }

    public static boolean isMainApp() {
        return ChannelUtil.isBasePackage();
    }
}
