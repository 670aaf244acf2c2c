/*
 * Changes a Window's status bar and its dialog placement. setTransparentStatusBar and
 * setLightStatusBar both OR their flags into the decor view's current ones, so they can run in
 * either order and keep flags set earlier. Content laid out under the bar needs
 * ViewUtils.addStatusBarHeight to stay clear of it.
 */
package com.zalveren.miaolive.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口与状态栏设置
 */
public class WindowUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    public static void setTransparentStatusBar(Window window) {
        if (window == null) {
            return;
        }
        // FLAG_TRANSLUCENT_STATUS overrides the bar colour, and setStatusBarColor takes effect
        // only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set; this is why the first flag is
        // cleared and the second added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN puts content under the bar; LAYOUT_STABLE keeps the insets fixed when
        // bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色状态栏（深色图标），需 API 23 及以上
     */
    public static void setLightStatusBar(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setWindowGravity(Window window, int gravity) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The change to the params only applies once setAttributes is called with them.
        params.gravity = gravity;
        window.setAttributes(params);
    }

    public static void setWindowSize(Window window, int width, int height) {
        if (window == null) {
            return;
        }
        // Width and height are in pixels or are MATCH_PARENT / WRAP_CONTENT.
        window.setLayout(width, height);
    }
}
