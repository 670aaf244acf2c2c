/*
 * Converts dp to pixels through DeviceUtil2 and gives dialog windows a full-screen overlay look
 * through WindowUtils.
 */
package com.zalveren.miaolive.util;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * dp 与像素换算，弹窗窗口样式
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return DeviceUtil2.dpToPx(dp);
    }

    /**
     * Full-screen window with no dim and a transparent background, for overlays such as guides.
     */
    public static void applyWindowStyle(Window window) {
        if (window == null) {
            return;
        }
        // The transparent background together with the cleared dim flag leaves whatever lies under
        // the window visible and not darkened.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowUtils.setWindowGravity(window, Gravity.CENTER);
        WindowUtils.setWindowSize(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
