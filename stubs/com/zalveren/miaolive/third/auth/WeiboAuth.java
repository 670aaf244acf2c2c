package com.zalveren.miaolive.third.auth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the app's Weibo sign-in bridge (Weibo SSO, not available in this build). A sign-in
 * ends at once with a failure through the listener.
 */
public class WeiboAuth extends ShareHandler {

    public WeiboAuth(FacebookLoginListener authListener) {
        super(authListener);
    }

    @Override
    public boolean login(Activity activity) {
        if (authListener != null) {
            authListener.onLoginError("Weibo sign-in is not available in this build");
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authListener != null && data == null) {
            authListener.onLoginCancel();
        }
    }
}
