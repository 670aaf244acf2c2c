package com.zalveren.miaolive.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * View measurements for pages drawn under the status bar.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Makes room for the status bar above a title bar: top padding, and height when fixed. */
    public static void addStatusBarHeight(View view, Context context) {
        if (view == null) {
            return;
        }
        int statusBarHeight = DeviceUtil2.getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** The view's top edge on the screen, in pixels. */
    public static int getScreenY(View view) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
