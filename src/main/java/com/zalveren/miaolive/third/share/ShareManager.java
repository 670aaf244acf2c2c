/*
 * Static entry that a screen calls from its onActivityResult; every result, whatever its request
 * code, is passed on to the QQ share helper.
 */
package com.zalveren.miaolive.third.share;

import android.content.Intent;

/**
 * Hands a screen's activity results to the share SDKs that answer through them (QQ).
 */
public class ShareManager {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        QqShareHelper.INSTANCE.dispatchShareResult(requestCode, resultCode, data);
    }
}
