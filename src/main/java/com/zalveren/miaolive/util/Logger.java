/*
 * Thin logcat wrappers: d logs at debug, the two-argument log at info, and the three-argument log
 * at error with the stack trace.
 */
package com.zalveren.miaolive.util;

import android.util.Log;

/**
 * 调试日志，写到 logcat
 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
