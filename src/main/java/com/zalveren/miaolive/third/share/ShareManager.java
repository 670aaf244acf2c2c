package com.zalveren.miaolive.third.share;

import android.content.Intent;

/**
 * Hands a page's activity result to the share SDKs that wait for one (QQ and Qzone).
 */
public final class ShareManager {

    private ShareManager() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        QqShareHelper.INSTANCE.dispatchShareResult(requestCode, resultCode, data);
    }
}
