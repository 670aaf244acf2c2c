// Stand-in for the push module's notification-push manager (com.zalveren.push, not in this tree;
// it registers the device with an outside push service). This build has no push service: init
// keeps the application and registers nothing, so no push message ever arrives.
package com.zalveren.push;

import android.app.Application;
import android.util.Log;

public final class PushManager {

    public static final PushManager INSTANCE = new PushManager();

    private static final String TAG = "PushManager";

    private Application application;

    private PushManager() {
    }

    public void init(Application application) {
        this.application = application;
        Log.d(TAG, "init " + application.getPackageName() + ": no push service in this build");
    }
}
