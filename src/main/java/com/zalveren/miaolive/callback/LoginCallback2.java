/*
 * Only loginResult must be written. The defaults chain onLoginCode to onAccountFrozen to
 * loginResult(false), so a plain implementer hears a frozen account as a failed login.
 */
package com.zalveren.miaolive.callback;

/**
 * Results of an account login sent over the socket (UserSessionManager).
 */
public interface LoginCallback2 {

    /** The login finished; false when the server refused it. */
    void loginResult(boolean loginSuccess);

    /**
     * The account is frozen for the given number of days. A caller that only waits for the result
     * (a lambda) hears it as a failed login.
     */
    default void onAccountFrozen(int days) {
        loginResult(false);
    }

    /**
     * The server answered the login with a code instead of an account: the number of days the
     * account stays frozen.
     */
    default void onLoginCode(int code) {
        // Overriding onAccountFrozen ends the chain there.
        onAccountFrozen(code);
    }
}
