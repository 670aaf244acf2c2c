package com.zalveren.miaolive.util;

/**
 * The app id the server knows this skin by, and whether its pages come from the alternate host.
 */
public final class AppIdUtil {

    private AppIdUtil() {
    }

    public static String getAppId() {
        return String.valueOf(ChannelUtil.getMajiaType());
    }

    public static boolean useAlternateUrl() {
        return ChannelUtil.isAltChannel();
    }
}
