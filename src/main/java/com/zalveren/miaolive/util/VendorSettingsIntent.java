/*
 * isAvailable matches Build.MANUFACTURER against "Meizu", ignoring case; getIntent builds an
 * intent for that action that names the package whose permissions are to be shown.
 */
package com.zalveren.miaolive.util;

import android.content.Intent;
import android.os.Build;

/**
 * 魅族（Flyme）的应用权限设置页
 */
public class VendorSettingsIntent {

    public static boolean isAvailable() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Intent getIntent(String packageName) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", packageName);
        return intent;
    }
}
