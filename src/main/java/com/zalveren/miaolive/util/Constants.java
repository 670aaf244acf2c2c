/*
 * Forwards paths to UrlConfig.getTwUrl, the one place these URLs are built.
 */
package com.zalveren.miaolive.util;

/**
 * 地址常量
 */
public class Constants {

    /**
     * tw1 支付域名下的地址，path 以 "/" 开头
     */
    public static String getTW1(String path) {
        return UrlConfig.getTwUrl(path);
    }
}
