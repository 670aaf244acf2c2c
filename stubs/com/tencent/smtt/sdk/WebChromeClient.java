// Stand-in for Tencent X5's WebChromeClient (see WebView). It runs on the system WebView and hands
// the system's callbacks to the X5-typed methods that the app overrides.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** The page's title arrived. */
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle((android.webkit.WebView) view, title);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        if (view instanceof WebView) {
            onReceivedTitle((WebView) view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }
}
