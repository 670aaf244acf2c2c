/*
 * Answers build- and channel-dependent feature questions for the rest of the app. The distribution
 * channel is read through ChannelReader and cached in channelName, and most checks go through
 * isChannelIn, which compares that cached value with the names passed in. The package checks
 * compare fixed package strings. Several later flags (overseas, Google Play, alternate brand,
 * alternate channel) are defined through isMoreInLive, so changing that one method moves all of
 * them together.
 */
package com.zalveren.miaolive.util;

import android.text.TextUtils;

import com.channel.info.reader.ChannelReader;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.majia.base.MajiaFactory;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.User;

public class ChannelUtil {

    /**
     * Public and mutable: any non-empty value put here, including from outside this class, is what
     * getChannel returns.
     */
    public static String channelName = "";

    public static int getMajiaType() {
        return MajiaFactory.getFactory().getChannelType();
    }

    public static String getChannel() {
        // The cache only keeps a non-empty result; if the reader yields an empty value, the next
        // call reads again.
        if (TextUtils.isEmpty(channelName)) {
            channelName = ChannelReader.getChannel(AppHolder.getInstance(), "SD166");
        }
        return channelName;
    }

    /**
     * With no names the result is just the checking flag. With names, the channel must match one
     * of them and checking must be on: channel M10003 with isAllowedChannel("M10003") is true only
     * while isChecking is true.
     */
    public static boolean isAllowedChannel(String... others) {
        boolean isChecking = AppHolder.getInstance().isChecking();
        if (others == null || others.length == 0) {
            return isChecking;
        }
        return isChannelIn(others) && isChecking;
    }

    /**
     * Null or empty varargs give false. Matching is exact and case-sensitive through
     * TextUtils.equals.
     */
    public static boolean isChannelIn(String... others) {
        if (others == null || others.length == 0) {
            return false;
        }
        String channel = getChannel();
        for (String other : others) {
            if (TextUtils.equals(channel, other)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowMoreIn() {
        // MGMoreIn users below grade level 10 qualify; level 10 and above do not.
        return isChannelIn("MGMoreIn") && User.get().getGradeLevel() < 10;
    }

    /**
     * 首次进入显示的界面
     */
    public static boolean shouldShowFirstInHome() {
        // Every condition must hold. The KvStore flag is keyed by the user index and defaults to
        // true, so it stays on until something stores false for that user.
        return isOverseasOrMoreIn()
            && User.get().isNewUser()
            && KvStore.getBoolean2("first_in_home" + User.get().getIdx(), true)
            && AppConfigManager.getInstance().isAutoIntoRoom();
    }

    public static boolean isMiaoLive() {
        return TextUtils.equals("com.zalveren.multiwater", "com.zalveren.miaolive");
    }

    public static boolean isMoreInLive() {
        return TextUtils.equals("com.zalveren.multiwater", "com.acfantastic.moreinlive");
    }

    /**
     * 是否是海外版本，或包名符合 isMoreInLive
     */
    public static boolean isOverseasOrMoreIn() {
        return isMoreInLive() || AppHolder.getInstance().isOverseas();
    }

    public static boolean isGrape() {
        return TextUtils.equals("com.zalveren.multiwater", "com.zalveren.grape");
    }

    public static boolean isWaist() {
        return TextUtils.equals("com.zalveren.multiwater", "com.zalveren.waist");
    }

    public static boolean isMultiWater() {
        return TextUtils.equals("com.zalveren.multiwater", "com.zalveren.multiwater");
    }

    public static boolean isWanfengLive() {
        return TextUtils.equals("com.zalveren.multiwater", "com.zalveren.wanfenglive");
    }

    private static String toutiaoFlag;

    /**
     * 是否支持头条
     */
    public static boolean supportsToutiao() {
        // toutiaoFlag starts null and is set on the first call, with a null reader result turned
        // into an empty string, so the reader is consulted at most once per process.
        if (toutiaoFlag == null) {
            String channel = ChannelReader.getValue(AppHolder.getInstance(), "supportToutiao");
            toutiaoFlag = channel == null ? "" : channel;
        }
        return TextUtils.equals(toutiaoFlag, "toutiao");
    }

    public static String basePackage = "com.zalveren.miaolive";

    public static boolean isBasePackage() {
        return TextUtils.equals("com.zalveren.multiwater", basePackage);
    }

    public static boolean isSpecialChannel() {
        return isChannelIn("M10221", "M00156", "M00123", "M10003");
    }

    /**
     * 是否是海外渠道（海外包）
     */
    public static boolean isOverseasChannel() {
        return isMoreInLive();
    }

    /**
     * Google Play 渠道：海外包，或 MGMoreIn 渠道
     */
    public static boolean isGooglePlayChannel() {
        // Either route is enough: the package check or the MGMoreIn channel.
        return isMoreInLive() || isChannelIn("MGMoreIn");
    }

    /**
     * 海外包用备用品牌（请求里的 mbrand 为 1）
     */
    public static boolean isAltBrand() {
        return isMoreInLive();
    }

    /**
     * 海外包的 H5 页面走备用域名（UrlConfig.getLiveUrlAlt）
     */
    public static boolean isAltChannel() {
        return isMoreInLive();
    }

    /**
     * 葡萄、腰、晚风马甲包不显示"我的"红点
     */
    public static boolean isMeRedDotDisabled() {
        return isGrape() || isWaist() || isWanfengLive();
    }
}
