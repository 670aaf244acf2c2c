/*
 * Answers isMainApp by delegating to ChannelUtil.isMultiWater, with no logic of its own.
 */
package com.zalveren.miaolive.util;

/**
 * 马甲包判断
 */
public class MajiaUtils {

    /**
     * 主包（多水）返回 true，马甲包返回 false
     */
    public static boolean isMainApp() {
        return ChannelUtil.isMultiWater();
    }
}
