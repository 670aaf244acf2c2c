/*
 * Sends login-related analytics events through MobclickAgent: a failed login, a logout, and the
 * inviter behind an install. Each report builds a string map of fields, posts it under its own
 * event id, and does nothing without a context. setVipPromo keeps a user index in static state
 * that every later reportPromoUserInfo call attaches, so it must run first for that field to be
 * anything but 0.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关的统计上报：登录失败、退出登录、推广用户信息
 */
public class LoginReportUtil {

    /**
     * 当前登录用户，推广（VIP 推广）上报带上它
     */
    private static int promoUserIdx;

    /**
     * The value is shared by all callers and stays until the next call; nothing here clears it.
     */
    public static void setVipPromo(int userIdx) {
        promoUserIdx = userIdx;
    }

    /**
     * Reports the inviter that brought this install (saved from the invite link) with the user.
     * Nothing is sent when there is no inviter.
     */
    public static void reportPromoUserInfo(Context context, int userIdx) {
        // A missing key yields the "" default, which counts as no inviter.
        String inviteId = KvStore.getString3("INVITE_ID", "");
        if (context == null || inviteId == null || inviteId.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        map.put("promo_useridx", String.valueOf(promoUserIdx));
        map.put("invite_id", inviteId);
        // The failure and promo events carry the channel; the logout event does not.
        map.put("channel", ChannelUtil.getChannel());
        MobclickAgent.onEvent(context, "promo_user_info", map);
    }

    public static void reportLoginFail(Context context, String userName, int loginType, String error) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // A null name or error becomes "", so the map never holds a null value.
        map.put("user", userName == null ? "" : userName);
        map.put("login_type", String.valueOf(loginType));
        map.put("error", error == null ? "" : error);
        map.put("channel", ChannelUtil.getChannel());
        MobclickAgent.onEvent(context, "login_fail", map);
    }

    public static void reportLoginOut(Context context, int userIdx) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        MobclickAgent.onEvent(context, "login_out", map);
    }
}
