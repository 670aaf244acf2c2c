package com.zalveren.miaolive.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/**
 * The permission page of an app on Huawei, OPPO, vivo and Meizu phones.
 */
public final class VendorSettingsIntent {

    private VendorSettingsIntent() {
    }

    public static boolean isAvailable() {
        String maker = Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor") || maker.contains("oppo")
                || maker.contains("vivo") || maker.contains("meizu");
    }

    public static Intent getIntent(String packageName) {
        String maker = Build.MANUFACTURER.toLowerCase();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName", packageName);
        if (maker.contains("huawei") || maker.contains("honor")) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (maker.contains("oppo")) {
            intent.setComponent(new ComponentName("com.coloros.securitypermission",
                    "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"));
        } else if (maker.contains("vivo")) {
            intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        } else {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        return intent;
    }
}
