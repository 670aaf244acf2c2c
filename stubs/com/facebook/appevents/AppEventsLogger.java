// Stand-in for the Facebook SDK's app-events logger (analytics). There is no Facebook analytics
// service here: the activation is only written to the log.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName() + " (no Facebook analytics in this build)");
    }
}
