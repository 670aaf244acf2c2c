/*
 * Both answers come from ChannelUtil; getAppId turns the majia type number into its decimal
 * string.
 */
package com.zalveren.miaolive.util;

/**
 * 当前包的 appid，与请求头里的 appid 相同
 */
public class AppIdUtil {

    public static String getAppId() {
        return String.valueOf(ChannelUtil.getMajiaType());
    }

    /**
     * 备用渠道的 H5 页面走备用域名
     */
    public static boolean useAlternateUrl() {
        return ChannelUtil.isAltChannel();
    }
}
