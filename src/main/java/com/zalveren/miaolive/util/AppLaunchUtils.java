package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import androidx.core.content.FileProvider;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.activity.SplashActivity;

import java.io.File;

/**
 * Starting, restarting and ending the app, and handing a downloaded apk to the installer.
 */
public final class AppLaunchUtils {

    /** The app id of the main package; a skin build checks whether it is also installed. */
    private static final String MULTIWATER_PACKAGE = "com.zalveren.multiwater";

    private AppLaunchUtils() {
    }

    /**
     * Starts the app again from the splash in a fresh task, carrying the intent data (a deep link)
     * along, and finishes the activity that was being restored.
     */
    public static void relaunchApp(Activity activity, Uri data) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (data != null) {
            intent.setData(data);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /** Starts the app from its launcher entry in a fresh task, then ends this process. */
    public static void openApp() {
        Context context = AppHolder.getInstance();
        if (context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent(context, SplashActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        killProcess();
    }

    public static void killProcess() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isMultiwaterInstalled() {
        Context context = AppHolder.getInstance();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(MULTIWATER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the system installer for the apk; from Android 7 through the app's file provider. */
    public static void installApk(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
