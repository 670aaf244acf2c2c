/*
 * Routes link clicks in an embedded web view: the three hooks pass the URL along, and only the
 * last one decides, letting the view load web links and launching an activity for any other
 * scheme.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient for the app's H5 pages: http(s) links load in the same view; any other scheme
 * (the app's own, tel:, pay apps...) is handed to the system through the given context.
 *
 * Subclasses change the handling at one of three hooks, called in this order, each one's default
 * calling the next: interceptUrl, handleUrl, overrideUrlLoading. Returning true means the link
 * was handled and the view does not load it.
 */
public class ContextWebViewClient extends WebViewClient {

    protected final Context context;

    public ContextWebViewClient(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return interceptUrl(view, url);
    }

    public boolean interceptUrl(WebView view, String url) {
        return handleUrl(view, url);
    }

    public boolean handleUrl(WebView view, String url) {
        return overrideUrlLoading(view, url);
    }

    public boolean overrideUrlLoading(WebView view, String url) {
        // A null URL or a web link returns false, letting the view load it itself.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK;
            // without it the platform throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app takes this link; the page stays as it is.
        }
        // True even when no app could open the link, so the view never tries to load a non-web
        // scheme itself.
        return true;
    }
}
