/*
 * Holds copies of a style id and a drawable id from com.tg.base.R in nested classes named like R's
 * own, so callers write ViewIds.style and ViewIds.drawable.
 */
package com.tg.b;

import com.tg.base.R;

/**
 * Resource ids of the kid-mode dialog frame: its window animation and background.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final class style {
        public static final int Animation_CustomPopup = R.style.Animation_CustomPopup;
    }

    public static final class drawable {
        public static final int kid_shape_white_5dp = R.drawable.kid_shape_white_5dp;
    }
}
