/*
 * Base class for the sign-in helpers. It holds the listener that subclasses report results to, and
 * release clears that listener.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;

/**
 * A third-party sign-in started from a login page: QQ, WeChat, Weibo or Line. The result goes to
 * the listener given at construction.
 */
public abstract class ShareHandler {

    /**
     * Not final, so release can set it to null; subclasses must check for null before reporting,
     * as WeChatAuth does.
     */
    protected FacebookLoginListener authListener;

    protected ShareHandler(FacebookLoginListener authListener) {
        this.authListener = authListener;
    }

    /** Starts the sign-in; false when it could not start (the provider's app is missing). */
    public abstract boolean login(Activity activity);

    /** Drops the listener, so a late result reaches no page that has gone. */
    public void release() {
        authListener = null;
    }
}
