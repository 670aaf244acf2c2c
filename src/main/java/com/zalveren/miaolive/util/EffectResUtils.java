package com.zalveren.miaolive.util;

import android.app.Activity;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

/**
 * Art and checks for the room's guard effects.
 */
public final class EffectResUtils {

    private EffectResUtils() {
    }

    /** The guard badge for the user's highest guard rank; the plain head for none. */
    public static int getGuardRankIcon(int rank) {
        return rank > 0 ? R.drawable.user_guard : R.drawable.guard_head_default;
    }

    /**
     * Guard prompts are not shown when the page is closing or the user watches their own room.
     */
    public static boolean isBlocked(Activity activity, RoomViewModel roomViewModel) {
        if (activity == null || activity.isFinishing() || roomViewModel == null) {
            return true;
        }
        return roomViewModel.getWatchAnchorId() == User.get().getIdx();
    }
}
