package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;

import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Room checks of the live page.
 */
public final class RoomUtil {

    private RoomUtil() {
    }

    /** Guard prompts are held back when the page is closing or the user watches their own room. */
    public static boolean isGuardLimited(Context context, RoomViewModel roomViewModel) {
        return EffectResUtils.isBlocked(context instanceof Activity ? (Activity) context : null, roomViewModel);
    }
}
