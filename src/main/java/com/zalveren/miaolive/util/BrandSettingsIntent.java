package com.zalveren.miaolive.util;

import android.content.Intent;
import android.os.Build;

/**
 * The permission page of a Xiaomi (MIUI) phone for an app.
 */
public final class BrandSettingsIntent {

    private BrandSettingsIntent() {
    }

    public static boolean isAvailable() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || DeviceUtil2.isMiuiRom();
    }

    public static Intent getIntent(String packageName) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
