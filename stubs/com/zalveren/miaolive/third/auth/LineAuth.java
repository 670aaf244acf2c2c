package com.zalveren.miaolive.third.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the app's LINE sign-in bridge (LINE SDK, not available in this build). A sign-in
 * ends at once: with the account SignInStandIn holds, else with a failure through the listener;
 * isAppInstalled asks the package manager.
 */
public class LineAuth extends ShareHandler {

    public LineAuth(FacebookLoginListener authListener) {
        super(authListener);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean login(Activity activity) {
        if (authListener != null && SignInStandIn.openId != null) {
            // As the provider's page does, it answers later, once this tap's work is done.
            String openId = SignInStandIn.openId;
            String token = SignInStandIn.token;
            String name = SignInStandIn.name;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (authListener != null) {
                    authListener.onLoginSuccess(openId, token, name);
                }
            });
        } else if (authListener != null) {
            authListener.onLoginError("LINE sign-in is not available in this build");
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authListener != null && data == null) {
            authListener.onLoginCancel();
        }
    }
}
