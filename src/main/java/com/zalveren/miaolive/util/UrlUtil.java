package com.zalveren.miaolive.util;

/**
 * Page urls on the live host or on the alternate one.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    public static String getHostUrl(String path) {
        return UrlConfig.getLiveUrl(path);
    }

    public static String getAlternateUrl(String path) {
        return UrlConfig.getLiveUrlAlt(path);
    }

    /** On the host this skin uses. */
    public static String getFullUrl(String path) {
        return AppIdUtil.useAlternateUrl() ? getAlternateUrl(path) : getHostUrl(path);
    }
}
