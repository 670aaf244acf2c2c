/*
 * Builds H5 page addresses from a path through UrlConfig; getFullUrl takes the alternate host when
 * AppIdUtil.useAlternateUrl returns true, otherwise the main one.
 */
package com.zalveren.miaolive.util;

/**
 * H5 页面地址，path 以 "/" 开头
 */
public class UrlUtil {

    public static String getHostUrl(String path) {
        return UrlConfig.getLiveUrl(path);
    }

    public static String getAlternateUrl(String path) {
        return UrlConfig.getLiveUrlAlt(path);
    }

    /**
     * 完整地址：备用渠道走备用域名
     */
    public static String getFullUrl(String path) {
        return AppIdUtil.useAlternateUrl() ? getAlternateUrl(path) : getHostUrl(path);
    }
}
