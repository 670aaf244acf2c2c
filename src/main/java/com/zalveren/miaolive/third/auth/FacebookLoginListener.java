/*
 * Callback contract for third-party sign-in results. Pages implement the three abstract methods,
 * and the onLogin defaults forward to them. For example, a helper calling onLoginSuccess("", code,
 * "") reaches thirdPartyLogin with the same three arguments.
 */
package com.zalveren.miaolive.third.auth;

/**
 * Receives the result of a third-party sign-in (Facebook, Twitter, Google, QQ, WeChat, Weibo,
 * Line). The helpers report onLoginSuccess, onLoginCancel and onLoginError; they reach the
 * thirdPartyLogin, onAuthCancel and onAuthFailed of the page that started the sign-in.
 */
public interface FacebookLoginListener {

    /**
     * The provider signed the user in. The meaning of the values differs per provider: the user id
     * or code, the access token (or token secret), and the nick name when the provider gives one.
     */
    void thirdPartyLogin(String accessCode, String accessToken, String nick);

    void onAuthCancel();

    void onAuthFailed(String errorMsg);

    default void onLoginSuccess(String userId, String token, String nick) {
        thirdPartyLogin(userId, token, nick);
    }

    default void onLoginCancel() {
        onAuthCancel();
    }

    default void onLoginError(String errorMsg) {
        onAuthFailed(errorMsg);
    }
}
