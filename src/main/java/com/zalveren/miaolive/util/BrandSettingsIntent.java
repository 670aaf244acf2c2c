/*
 * Builds an intent that opens the system permission editor for one package; isAvailable, checked
 * first, accepts a matching manufacturer name or DeviceUtil2's ROM check.
 */
package com.zalveren.miaolive.util;

import android.content.Intent;
import android.os.Build;

/**
 * 小米（MIUI）的应用权限设置页
 */
public class BrandSettingsIntent {

    public static boolean isAvailable() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || DeviceUtil2.isMiuiRom();
    }

    public static Intent getIntent(String packageName) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        return intent;
    }
}
