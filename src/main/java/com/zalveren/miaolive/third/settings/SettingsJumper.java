/*
 * Sends the user to this app's system settings page, optionally after a confirmation dialog.
 * showSettingsDialog resolves an Activity from the caller and shows a dialog whose positive button
 * opens settings. openAppSettings picks a brand-specific intent, then a vendor-specific one, then
 * the stock application-details intent. launchIntent starts the result from either an Activity or
 * a Fragment.
 */
package com.zalveren.miaolive.third.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.util.BrandSettingsIntent;
import com.zalveren.miaolive.util.VendorSettingsIntent;

/**
 * 引导用户跳转到设置界面
 */
public class SettingsJumper {

    /**
     * 根据给定的object类型适配跳转方式
     * 目前 {@code object} 仅支持两种类型的对象
     * <ul>
     * <li>{@link android.app.Activity}类型，通过它的{@link android.app.Activity#startActivity(Intent)}方法</li>
     * <li>{@link androidx.fragment.app.Fragment}类型，通过它的{@link androidx.fragment.app.Fragment#startActivity(Intent)}方法</li>
     * </ul>
     */
    public static void launchIntent(Object object, Intent intent) {
        // Activity is checked first. Any other object, including null, falls through to the
        // IllegalArgumentException.
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            activity.startActivity(intent);
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            fragment.startActivity(intent);
        } else {
            throw new IllegalArgumentException("object 必须为Activity/Fragment");
        }
    }


    public static void showSettingsDialog(final Object object, int content,
                                          int positive, int negetive, DialogInterface.OnClickListener handler) {
        final Activity activity = ActivityResolver.resolveActivity(object);
        // Returns silently when no Activity can be resolved or it is finishing, so no dialog is
        // attached to a window that is going away.
        if (activity == null) return;

        if (activity.isFinishing()) return;

        // The negative button goes straight to the caller's handler. The positive button ignores
        // dialog and which and opens settings with the original object rather than the resolved
        // Activity, so a Fragment caller still launches through the Fragment.
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(positive, (dialog, which) -> onSettingsClicked(object, dialog, which))
                .setNegativeButton(negetive, handler)
                .create().show();

    }

    private static void onSettingsClicked(final Object object, DialogInterface dialog, int which) {
        openAppSettings(object);
    }

    public static void openAppSettings(Object object) {
        Intent intent;
        // Fallback order is brand intent, then vendor intent, then the standard
        // application-details action aimed at this app's own package.
        if (BrandSettingsIntent.isAvailable()) {
            intent = BrandSettingsIntent.getIntent("com.zalveren.multiwater");
        } else if (VendorSettingsIntent.isAvailable()) {
            intent = VendorSettingsIntent.getIntent("com.zalveren.multiwater");
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Uri.fromParts builds a package: URI naming the app, which is how the details screen
            // is told which app to show.
            Uri uri = Uri.fromParts("package", "com.zalveren.multiwater", null);
            intent.setData(uri);
        }
        launchIntent(object, intent);
    }


}
