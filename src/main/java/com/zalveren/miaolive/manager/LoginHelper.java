package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.content.Intent;

import com.zalveren.miaolive.ui.activity.LoginActivity;

/**
 * Sends a tourist to the login page when an action needs an account.
 */
public class LoginHelper {

    private final Activity activity;

    private LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public static LoginHelper with(Activity activity) {
        return new LoginHelper(activity);
    }

    public void showLogin() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
