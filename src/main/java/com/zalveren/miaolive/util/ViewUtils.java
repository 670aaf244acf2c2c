/*
 * Helpers for layouts drawn under a see-through status bar, which pair with
 * WindowUtils.setTransparentStatusBar, and for finding a view's place on screen.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * View 位置与沉浸式状态栏的处理
 */
public class ViewUtils {

    /**
     * For a layout drawn under a transparent status bar: adds the bar's height to the view's top
     * padding and, when the height is fixed, to its height. Does nothing for a null view or
     * context.
     */
    public static void addStatusBarHeight(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and left
        // alone, and a wrap_content view still grows through the padding. Each call adds the
        // height again, so call it once per view.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * The view's top on the screen, in pixels; 0 for a null view.
     */
    public static int getScreenY(View view) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 1 of getLocationOnScreen is y, measured from the top of the screen, status bar
        // included.
        return location[1];
    }
}
