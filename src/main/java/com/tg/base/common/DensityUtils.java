/*
 * Converts dp to whole pixels using the app's screen density, rounding half up.
 */
package com.tg.base.common;

import com.tg.base.base.BaseApplication;

public class DensityUtils {

    public static int dpToPx(float val) {
        float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (val * scale + 0.5f);
    }

}
