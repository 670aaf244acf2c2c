package com.zalveren.miaolive.util;

/**
 * The double-tap guard, under the name the PK invite dialog uses.
 */
public final class FastClickGuard {

    private FastClickGuard() {
    }

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }
}
