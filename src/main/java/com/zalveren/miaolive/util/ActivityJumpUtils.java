/*
 * Thin forwards to WebUtils: openUrl chooses between WebUtils.openUrl and handleUrl by type, and
 * setupWebView applies WebUtils' settings to the given WebView.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * 页面跳转
 */
public class ActivityJumpUtils {

    /**
     * Opens the link; type 0 is a plain page, any other type is counted as a banner slot.
     */
    public static void openUrl(Context context, String url, int type) {
        if (type == 0) {
            WebUtils.openUrl(context, url);
        } else {
            WebUtils.handleUrl(context, url, type);
        }
    }

    public static void setupWebView(WebView webView) {
        WebUtils.configWebSettings(webView);
    }
}
