package com.zalveren.miaolive.third.auth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the app's Twitter sign-in bridge (Twitter Kit, not available in this build). login
 * ends at once with a failure through the listener.
 */
public class TwitterAuth {

    private final Activity activity;
    private FacebookLoginListener listener;

    public TwitterAuth(Activity activity) {
        this.activity = activity;
    }

    public void setListener(FacebookLoginListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        if (listener != null) {
            listener.onLoginError("Twitter sign-in is not available in this build");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null && data == null) {
            listener.onLoginCancel();
        }
    }
}
