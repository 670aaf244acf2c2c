package com.zalveren.miaolive.util;

import android.view.View;

/**
 * Showing and hiding views.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** GONE when gone is true, else VISIBLE. */
    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }
}
