package com.zalveren.miaolive.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The in-app web pages' client: web links load in the page; app links ("multiwater://...") open
 * their screen; other links (tel:, mailto:, market: ...) go to the app that handles them. A page
 * may override overrideUrlLoading to take links over.
 */
public class ContextWebViewClient extends WebViewClient {

    protected final Context context;

    public ContextWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrlLoading(view, url);
    }

    /** True when the link was handled here and the page must not load it. */
    public boolean overrideUrlLoading(WebView webView, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        if ("multiwater".equals(scheme)) {
            SchemeUtil.handleUri(context, uri);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
