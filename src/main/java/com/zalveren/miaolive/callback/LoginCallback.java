/*
 * Folds the Facebook helper's callbacks into the login page's own result methods. One implementer
 * then gets every provider's outcome through onAuthSuccess, onAuthFailure and onAuthCancel.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.third.auth.FacebookLoginListener;

/**
 * Results of a third-party sign-in on the login page. A provider's token arrives as onAuthSuccess
 * (key: the provider's user id or code, value: its token, gender when the provider gives one).
 */
public interface LoginCallback extends FacebookLoginListener {

    void onAuthSuccess(String key, String value, String gender);

    void onAuthFailure(String err);

    void onAuthCancel();

    /** The carrier one-click page could not be used; the page falls back to the account login. */
    void onOneLoginFallback();

    /** The sign-in helpers report through thirdPartyLogin; on the login page that is a success. */
    @Override
    default void thirdPartyLogin(String accessCode, String accessToken, String nick) {
        onAuthSuccess(accessCode, accessToken, nick);
    }

    @Override
    default void onAuthFailed(String errorMsg) {
        // Facebook failures take the same path as the failures of other providers.
        onAuthFailure(errorMsg);
    }
}
