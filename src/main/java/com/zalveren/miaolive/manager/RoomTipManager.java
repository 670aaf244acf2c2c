/*
 * Remembers in KvStore the last date the tip was shown for each pair of signed-in user and anchor,
 * so the tip is shown at most once a day for that pair.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.miaolive.util.KvStore;

/**
 * The room's tip for an anchor is shown once a day per anchor for each user.
 */
public class RoomTipManager {

    private static final RoomTipManager INSTANCE = new RoomTipManager();

    public static RoomTipManager getInstance() {
        return INSTANCE;
    }

    private RoomTipManager() {
    }

    /** True the first time it is asked today for the anchor; it then counts as shown. */
    public boolean shouldShowTip(int anchorIdx) {
        // Both idx values go into the key, so each pair counts on its own: user 100 and anchor 200
        // give room_tip_100_200.
        String key = "room_tip_" + User.get().getIdx() + "_" + anchorIdx;
        String today = DateFormatter.todayDate();
        if (today.equals(KvStore.getString2(key, ""))) {
            return false;
        }
        // Today is written before true is returned, so a second call on the same day gets false.
        KvStore.putString2(key, today);
        return true;
    }
}
