/*
 * Chooses the guard badge drawable and decides whether guard prompts may show, reading the current
 * User and the room's watched anchor id.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

/**
 * 特效设置与守护相关的资源和判断
 */
public class EffectResUtils {

    /**
     * Icon of a guard rank: the guard badge for any rank, the default head when there is none.
     */
    public static int getGuardRankIcon(int rank) {
        return rank > 0 ? R.drawable.user_guard : R.drawable.guard_head_default;
    }

    /**
     * Guard prompts are blocked when the screen is going away, for tourists, and in the user's
     * own room.
     */
    public static boolean isBlocked(Activity activity, RoomViewModel roomViewModel) {
        if (activity == null || activity.isFinishing() || roomViewModel == null) {
            return true;
        }
        User user = User.get();
        // Comparing the watched anchor id with the user's idx detects the user's own room.
        return user.isTourist() || roomViewModel.getWatchAnchorId() == user.getIdx();
    }
}
