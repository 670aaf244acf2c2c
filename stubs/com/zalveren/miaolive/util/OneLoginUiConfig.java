// Stand-in for the app's look of the carrier one-tap sign-in page (GeeTest OneLogin, whose page is
// never shown in this build: see the OneLoginHelper stand-in). It keeps the privacy-box default
// and hands back the extra "password login" view config for the page.
package com.zalveren.miaolive.util;

import android.content.Context;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.zalveren.miaolive.callback.LoginCallback;

public final class OneLoginUiConfig {

    private static boolean privacyDefaultChecked;

    private OneLoginUiConfig() {
    }

    public static OneLoginThemeConfig.Builder configureLoginTheme(OneLoginThemeConfig.Builder builder, boolean defaultAgree) {
        privacyDefaultChecked = defaultAgree;
        return builder;
    }

    public static boolean isPrivacyDefaultChecked() {
        return privacyDefaultChecked;
    }

    /** The "password login" entry on the page; a tap falls back to the account login. */
    public static AuthRegisterViewConfig buildLoginViewConfig(Context context, LoginCallback callback) {
        return new AuthRegisterViewConfig();
    }
}
