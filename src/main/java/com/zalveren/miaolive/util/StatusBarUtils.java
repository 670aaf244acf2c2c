/*
 * Offsets a view for the status bar by delegating to ViewUtils.addStatusBarHeight.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.view.View;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {

    /**
     * Moves the view below the transparent status bar (see ViewUtils.addStatusBarHeight).
     */
    public static void fitStatusBar(View view, Context context) {
        ViewUtils.addStatusBarHeight(view, context);
    }
}
