package com.zalveren.miaolive.third.auth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the app's Google sign-in bridge (Google Sign-In, not available in this build).
 * signIn ends at once with a failure through the listener.
 */
public class GoogleAuth {

    private final Activity activity;
    private final FacebookLoginListener listener;

    public GoogleAuth(Activity activity, FacebookLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void signIn() {
        if (listener != null) {
            listener.onLoginError("Google sign-in is not available in this build");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null && data == null) {
            listener.onLoginCancel();
        }
    }
}
