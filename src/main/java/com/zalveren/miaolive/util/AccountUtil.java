/*
 * Hands off to UserSessionManager; a null or finishing activity is skipped, so logout never runs
 * for a closing screen.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;

import com.zalveren.miaolive.manager.UserSessionManager;

/**
 * 账号失效（在别处登录等）时退出当前账号并回到登录页
 */
public class AccountUtil {

    public static void relogin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UserSessionManager.attach(activity).logout(true);
    }
}
