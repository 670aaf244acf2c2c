package com.zalveren.miaolive.util;

import android.content.Context;
import android.view.View;

/**
 * Fitting a title bar under the transparent status bar.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void fitStatusBar(View view, Context context) {
        ViewUtils.addStatusBarHeight(view, context);
    }
}
