/*
 * Sets a view to GONE or VISIBLE from one flag and ignores a null view; INVISIBLE is never used.
 */
package com.zalveren.miaolive.util;

import android.view.View;

/**
 * View 显示与隐藏
 */
public class ViewUtil {

    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }
}
