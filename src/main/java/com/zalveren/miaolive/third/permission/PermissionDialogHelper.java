package com.zalveren.miaolive.third.permission;

import android.content.DialogInterface;

import com.zalveren.miaolive.third.settings.SettingsJumper;

/**
 * The dialog that explains a missing permission and leads to the app's settings page.
 */
public final class PermissionDialogHelper {

    private PermissionDialogHelper() {
    }

    /** host: the Activity or Fragment; the positive button opens the settings page. */
    public static void show(Object host, int message, int positive, int negative, DialogInterface.OnClickListener onNegative) {
        SettingsJumper.showSettingsDialog(host, message, positive, negative, onNegative);
    }
}
