package com.zalveren.miaolive.util;

import android.app.Activity;

import com.zalveren.miaolive.model.Share;

/**
 * Shares a room to the chosen target (operation: the share panel's index), through ShareUtil.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void share(Activity activity, int operation, Share share, String url) {
        ShareUtil.INSTANCE.share(activity, operation, share, url);
    }
}
