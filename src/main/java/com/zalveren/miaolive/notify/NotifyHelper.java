package com.zalveren.miaolive.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.push.PushManager;

/**
 * Push notifications follow the session: the device registers with the push service once a user
 * has logged in, and the notifications shown for that user are cleared when they log out.
 */
public final class NotifyHelper {

    private static boolean pushStarted;

    private NotifyHelper() {
    }

    public static void onLogin() {
        AppHolder app = AppHolder.getInstance();
        if (app == null || pushStarted) {
            return;
        }
        PushManager.INSTANCE.init(app);
        pushStarted = true;
    }

    public static void onLogout() {
        AppHolder app = AppHolder.getInstance();
        if (app == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
