package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens what a notification or a link that started the home screen points at: the intent's data
 * (an app link), or the "scheme" extra that a push message carries. Handled once: the intent's
 * data and extra are cleared afterwards, so a recreated home screen does not open it again.
 */
public final class PushRouter {

    public static final String EXTRA_SCHEME = "scheme";

    private PushRouter() {
    }

    public static void handleIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            String scheme = intent.getStringExtra(EXTRA_SCHEME);
            if (!TextUtils.isEmpty(scheme)) {
                uri = Uri.parse(scheme);
            }
        }
        if (uri == null) {
            return;
        }
        intent.setData(null);
        intent.removeExtra(EXTRA_SCHEME);
        SchemeUtil.handleUri(activity, uri);
    }
}
