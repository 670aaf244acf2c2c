/*
 * Decides whether guard prompts are limited, handing activities to EffectResUtils.isBlocked.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;

import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * 房间相关判断
 */
public class RoomUtil {

    /**
     * Whether guard prompts are blocked here (see EffectResUtils.isBlocked); a context that is no
     * activity counts as blocked.
     */
    public static boolean isGuardLimited(Context context, RoomViewModel roomViewModel) {
        // The instanceof test runs first, so the cast is reached only for an Activity.
        return !(context instanceof Activity) || EffectResUtils.isBlocked((Activity) context, roomViewModel);
    }
}
