package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Intent;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.activity.LoginActivity;

/**
 * The session ended on the server (the account logged in elsewhere): the user logs in again from
 * the login page, over every other page.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    public static void relogin(Activity activity) {
        if (activity == null) {
            return;
        }
        AppHolder.getInstance().clearLoginActivityTask();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
