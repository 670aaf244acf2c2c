/*
 * Fragment-side entry to the settings dialog. It drops the call when the fragment is null or
 * detached and otherwise hands everything to SettingsJumper.showSettingsDialog.
 */
package com.zalveren.miaolive.third.permission;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.third.settings.SettingsJumper;

/**
 * Explains a missing permission from a fragment; the positive button opens the app's settings
 * (SettingsJumper does the work).
 */
public class PermissionDialogHelper {

    public static void show(Fragment fragment, int messageRes, int positiveRes, int negativeRes,
                            DialogInterface.OnClickListener negativeListener) {
        // A detached fragment has no activity to show a dialog on.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        SettingsJumper.showSettingsDialog(fragment, messageRes, positiveRes, negativeRes, negativeListener);
    }
}
