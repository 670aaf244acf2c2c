package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * Opens a page (the live page's links), through WebUtils.
 */
public final class WebUtil {

    private WebUtil() {
    }

    public static void openWeb(Context context, String url) {
        WebUtils.openUrl(context, url);
    }
}
