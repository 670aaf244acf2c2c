package com.zalveren.miaolive.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * Opening links from the discover pages, and preparing their web views.
 */
public final class ActivityJumpUtils {

    private ActivityJumpUtils() {
    }

    /** position is where the link sat in its list (counted from 0). */
    public static void openUrl(Context context, String url, int position) {
        WebUtils.handleUrl(context, url, position + 1);
    }

    public static void setupWebView(WebView webView) {
        WebUtils.configWebSettings(webView);
    }
}
