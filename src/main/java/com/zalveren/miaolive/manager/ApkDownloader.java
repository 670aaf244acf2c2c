/*
 * Downloads an APK with the system DownloadManager into the app's update directory and installs it
 * when a download completes. download removes any earlier file of the same name and registers the
 * completion receiver on the application context. It then builds and enqueues the request.
 * setDestination records the target in apkFile, which the receiver later passes to
 * AppLaunchUtils.installApk.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.util.AppLaunchUtils;
import com.zalveren.miaolive.util.FileUtils;

import java.io.File;

public class ApkDownloader {
    private File apkFile;
    /**
     * Installs apkFile on the first ACTION_DOWNLOAD_COMPLETE it receives and then unregisters
     * itself, so each registration handles one broadcast.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                AppLaunchUtils.installApk(context, apkFile);
                AppHolder.getInstance().unregisterReceiver(this);
            }
        }
    };

    public void download(Activity activity, String downloadUrl, String settingTitle, String fileName) {
        deleteOldApk(fileName);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered before the request is enqueued, so a completion broadcast cannot arrive
        // before anything is listening.
        AppHolder.getInstance().registerReceiver(downloadReceiver, filter);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);

        setNotification(request, settingTitle);
        // Must run before the receiver fires, because this call is what sets apkFile.
        setDestination(request, fileName);
        request.setVisibleInDownloadsUi(true);

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    private void setNotification(DownloadManager.Request request, String settingTitle) {
        request.setTitle(settingTitle);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }

    private void setDestination(DownloadManager.Request request, String newName) {
        Uri apkUri = Uri.fromFile(apkFile = new File(FileUtils.getDir(AppHolder.getInstance(), "update"), newName));
        request.setDestinationUri(apkUri);
    }

    /**
     * Also creates the update directory, which the download destination is placed in.
     */
    private void deleteOldApk(String newName) {
        File fileDir = FileUtils.getDir(AppHolder.getInstance(), "update");
        fileDir.mkdirs();
        File file = new File(fileDir, newName);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

}
