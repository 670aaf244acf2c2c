/*
 * Debounces taps and the double-back-to-exit press with two static timestamps on the boot-relative
 * clock, so wall-clock changes cannot skew them; both methods are synchronized and share no state
 * with each other.
 */
package com.zalveren.miaolive.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtil {

    private static final long DEFAULT_INTERVAL = 1000L;
    /**
     * 两次返回键退出的间隔
     */
    private static final long EXIT_INTERVAL = 2000L;

    private static long lastClickTime;
    private static long lastExitTime;

    /**
     * True when the previous accepted tap was less than a second ago. A tap that is not too fast
     * becomes the new reference time.
     */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // A rejected tap leaves lastClickTime alone, so taps every 600 ms are accepted every other
        // time: 0 passes, 600 is rejected, 1200 passes.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 再按一次退出：the first press only arms the exit (false); a second press within two seconds
     * allows it (true).
     */
    public static synchronized boolean canExitToLauncher() {
        long now = SystemClock.elapsedRealtime();
        if (lastExitTime != 0 && now - lastExitTime < EXIT_INTERVAL) {
            // Resetting to 0 makes a third press start over instead of exiting again.
            lastExitTime = 0;
            return true;
        }
        lastExitTime = now;
        return false;
    }
}
