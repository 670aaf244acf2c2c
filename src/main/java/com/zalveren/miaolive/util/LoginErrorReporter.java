package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.common.RxHttpFactory;

/**
 * Reports a failed third-party login (the provider's key, the login type and the error text) to
 * the app's server, in the background.
 */
public final class LoginErrorReporter {

    private LoginErrorReporter() {
    }

    public static void reportLoginFail(Context context, String key, int loginType, String message) {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/ThirdLoginFailLog"))
                .b("key", key == null ? "" : key)
                .b("loginType", loginType)
                .b("message", message == null ? "" : message)
                .b()
                .subscribe(s -> { }, Throwable::printStackTrace);
    }
}
