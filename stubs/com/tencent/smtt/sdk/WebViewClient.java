// Stand-in for Tencent X5's WebViewClient (see WebView). It runs on the system WebView and hands
// the system's callbacks to the X5-typed methods that the app overrides.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

    /** Return true to keep the WebView from loading url itself. */
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading((android.webkit.WebView) view, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        if (view instanceof WebView) {
            return shouldOverrideUrlLoading((WebView) view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /** The page at url has finished loading. */
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        if (view instanceof WebView) {
            onPageFinished((WebView) view, url);
        }
    }
}
