/*
 * Passes a share request unchanged to the ShareUtil singleton; operation, share and url go through
 * as given.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;

import com.zalveren.miaolive.model.Share;

/**
 * Shares a room to the chosen target (ShareUtil does the work).
 */
public class ShareHelper {

    public static void share(Activity activity, int operation, Share share, String url) {
        ShareUtil.INSTANCE.share(activity, operation, share, url);
    }
}
