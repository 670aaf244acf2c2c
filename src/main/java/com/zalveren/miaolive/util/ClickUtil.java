package com.zalveren.miaolive.util;

import android.os.SystemClock;

/**
 * Guards against double taps, and the "press back again to leave" rule.
 */
public final class ClickUtil {

    private static final long DEFAULT_INTERVAL = 800L;
    private static final long EXIT_INTERVAL = 2000L;

    private static long lastClickTime;
    private static long lastExitPressTime;

    private ClickUtil() {
    }

    /** True when this tap comes within 800 ms of the last accepted one, and should be ignored. */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The first back press returns false (the caller shows "press again"); a second one within two
     * seconds returns true.
     */
    public static synchronized boolean canExitToLauncher() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastExitPressTime < EXIT_INTERVAL) {
            lastExitPressTime = 0;
            return true;
        }
        lastExitPressTime = now;
        return false;
    }
}
