/*
 * Sends one analytics event through MobclickAgent per failed third-party login, adding the install
 * channel from ChannelUtil; a null context sends nothing.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录失败上报：登录方式、出错的 key 与错误信息
 */
public class LoginErrorReporter {

    public static void reportLoginFail(Context context, String key, int loginType, String message) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // A null key or message becomes an empty string, so every event carries all four fields.
        map.put("key", key == null ? "" : key);
        map.put("login_type", String.valueOf(loginType));
        map.put("message", message == null ? "" : message);
        map.put("channel", ChannelUtil.getChannel());
        MobclickAgent.onEvent(context, "third_login_fail", map);
    }
}
