/*
 * Keeps its own static timestamp on the boot-relative clock, separate from ClickUtil's, so
 * guarding with one does not affect the other.
 */
package com.zalveren.miaolive.util;

import android.os.SystemClock;

/**
 * 防重复点击：距上次被接受的点击不足 500 毫秒为过快
 */
public class FastClickGuard {

    private static final long INTERVAL = 500L;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
