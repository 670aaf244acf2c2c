/*
 * Publishes the running Application through a static field set in onCreate, giving static helpers
 * an application Context.
 */
package com.tg.base.base;

import android.app.Application;

/**
 * Application base of the app. It keeps the running instance, so the base module's helpers
 * (DensityUtils, ToastUtils) can reach resources without a Context of their own.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ContentProviders are created before Application.onCreate, so getInstance called from
        // them returns null.
        instance = this;
    }

}
