/*
 * Static-only helper: onAutoEnter stamps the current time under a per-user key and logs an
 * analytics event, and getLastAutoEnterTime reads that stamp back.
 */
package com.zalveren.miaolive.core;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.KvStore;

/**
 * A new user was taken straight into a room on their first visit to the home page. The time is
 * kept per user, and the entry is counted.
 */
public final class AutoEnterHelper {

    private AutoEnterHelper() {
    }

    public static void onAutoEnter() {
        // The key ends in the user's index, so user 42 writes auto_enter_time42 and each account
        // keeps its own stamp.
        KvStore.putLong2("auto_enter_time" + User.get().getIdx(), System.currentTimeMillis());
        AppHolder app = AppHolder.getInstance();
        // With no app instance the analytics event is skipped; the time has already been saved.
        if (app != null) {
            MobclickAgent.onEvent(app, "home_auto_enter_room");
        }
    }

    /** When the user was last taken into a room this way; 0 for never. */
    public static long getLastAutoEnterTime() {
        return KvStore.getLong2("auto_enter_time" + User.get().getIdx(), 0L);
    }
}
