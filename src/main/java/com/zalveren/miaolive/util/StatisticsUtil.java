package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.common.RxHttpFactory;

/**
 * Live and share statistics, reported to the app's server in the background.
 */
public final class StatisticsUtil {

    private StatisticsUtil() {
    }

    /** How long (seconds) the anchor was live in the room. */
    public static void reportLiveDuration(Context context, int userIdx, int roomId, int anchorIdx, int duration) {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Statistics/LiveDuration"))
                .b("userIdx", userIdx)
                .b("roomId", roomId)
                .b("anchorIdx", anchorIdx)
                .b("duration", duration)
                .b()
                .subscribe(s -> { }, Throwable::printStackTrace);
    }

    /** A share of the room: its result and target; position is where it was started (-1 none). */
    public static void reportShare(Context context, int userIdx, int roomId, int anchorIdx, Object result,
                                   Object type, int position) {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Statistics/Share"))
                .b("userIdx", userIdx)
                .b("roomId", roomId)
                .b("anchorIdx", anchorIdx)
                .b("result", String.valueOf(result))
                .b("type", String.valueOf(type))
                .b("position", position)
                .b()
                .subscribe(s -> { }, Throwable::printStackTrace);
    }
}
