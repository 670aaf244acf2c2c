/*
 * Thin wrapper that sends the plugin library's debug and error lines to Logcat.
 */
package com.duowan.gamecenter.pluginlib.utils;

import android.util.Log;

/**
 * Logcat output of the plugin library, under one tag.
 */
public class LoggerUtil {

    private static final String TAG = "GameCenterPlugin";

    public static void debug(String msg) {
        // A null message is logged as the text null rather than passed on as null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
