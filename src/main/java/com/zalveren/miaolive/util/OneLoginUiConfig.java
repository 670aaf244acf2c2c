/*
 * Supplies two pieces to the OneLogin page builders: the initial agreement checkbox state, passed
 * straight to the theme builder, and a centered text view wrapped as a register-view config whose
 * tap goes to the caller's listener.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;

/**
 * The carrier one-tap sign-in page: its agreement checkbox, and the extra "password login" link
 * the page shows under the sign-in button.
 */
public class OneLoginUiConfig {

    /**
     * The agreement checkbox starts as the user last left it.
     */
    public static void configureLoginTheme(OneLoginThemeConfig.Builder builder, boolean defaultAgree) {
        builder.setPrivacyState(defaultAgree);
    }

    /**
     * A text link (tag "tv_pwd_login") whose tap goes to listener, the login screen.
     */
    public static AuthRegisterViewConfig buildLoginViewConfig(Context context, View.OnClickListener listener) {
        // A new view is built on every call, since an Android view can be attached to only one
        // parent.
        TextView view = new TextView(context);
        view.setTag("tv_pwd_login");
        view.setText("密码登录");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
        return new AuthRegisterViewConfig.Builder().setView(view).build();
    }
}
