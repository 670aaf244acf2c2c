// Stand-in for OpenInstall (install attribution service). There is no OpenInstall service in this
// build: a registration is not reported anywhere, and the install parameters come back empty, on
// the main thread, as for an install that no link led to.
package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private static final String TAG = "OpenInstall";

    private OpenInstall() {
    }

    public static void reportRegister() {
        Log.d(TAG, "reportRegister (no OpenInstall service in this build)");
    }

    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("")));
    }
}
