/*
 * Reports a user_level_achieved event to Umeng for each new highest level. The highest level so
 * far is kept in KvStore under one key, so it outlives this object. The lazily created singleton
 * holds no state of its own.
 */
package com.zalveren.miaolive.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.util.KvStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the highest user level seen and reports each level the user reaches once, as an
 * analytics event.
 */
public class UserLevelTracker {

    private static final String KEY_LEVEL = "tracked_user_level";
    private static UserLevelTracker instance;

    /**
     * Synchronized so that two threads calling at once cannot build two instances.
     */
    public static synchronized UserLevelTracker getInstance() {
        if (instance == null) {
            instance = new UserLevelTracker();
        }
        return instance;
    }

    private UserLevelTracker() {
    }

    /** Reports the level if it is above the highest one reported so far. */
    public void setLevel(int level) {
        int tracked = KvStore.getInt2(KEY_LEVEL, 0);
        // Equal or lower levels stop here. With 5 stored, 5 and 3 return, while 6 is stored and
        // reported.
        if (level <= tracked) {
            return;
        }
        KvStore.putInt2(KEY_LEVEL, level);
        Context context = AppHolder.getInstance();
        if (context == null) {
            return;
        }
        Map<String, String> attrs = new HashMap<>();
        attrs.put("level", String.valueOf(level));
        MobclickAgent.onEvent(context, "user_level_achieved", attrs);
    }
}
