/*
 * Each method builds and fires an intent or ends the process, taking the application context from
 * AppHolder where no context is passed. relaunchApp and openApp both restart from SplashActivity
 * in a cleared task: the first from a live activity, the second just before killProcess ends this
 * process. isMultiwaterInstalled asks the package manager, and installApk hands an apk file to the
 * installer.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
 * 启动、重启、退出应用，安装 apk
 */
public class AppLaunchUtils {

    private static final String MULTIWATER_PACKAGE = "com.zalveren.multiwater";

    /**
     * Starts again from the splash screen in a fresh task, carrying data (the link that opened the
     * app, may be null), and finishes the given activity.
     */
    public static void relaunchApp(Activity activity, Uri data) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK makes the splash the only activity of its task,
        // dropping the screens behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (data != null) {
            intent.setData(data);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * After a crash: opens the splash screen in a new task, then ends this process.
     */
    public static void openApp() {
        Context context = AppHolder.getInstance();
        // Without the application context nothing is started, but the process is still ended
        // below.
        if (context != null) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // The splash request is already issued when the process ends here.
        killProcess();
    }

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }

    /**
     * 主包（com.zalveren.multiwater）是否已安装
     */
    public static boolean isMultiwaterInstalled() {
        Context context = AppHolder.getInstance();
        if (context == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that exception is the "no" answer.
            context.getPackageManager().getPackageInfo(MULTIWATER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the downloaded apk to the system installer. From API 24 the file goes through the
     * app's FileProvider ("<package>.fileprovider").
     */
    public static void installApk(Context context, File apkFile) {
        // A null context or file, or a file that no longer exists, is ignored without notice.
        if (context == null || apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // Lets the installer read the file through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.logThrowable(e);
        }
    }
}
