/*
 * Posts two room analytics events through MobclickAgent, each as a map of stringified ints under
 * lowercase field names; without a context nothing is sent. The result, type and source codes go
 * out as given, with no meaning checked here.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间统计：观看时长与分享
 */
public class StatisticsUtil {

    /**
     * duration in milliseconds.
     */
    public static void reportLiveDuration(Context context, int userIdx, int roomId, int anchorIdx, int duration) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        map.put("roomid", String.valueOf(roomId));
        map.put("anchoridx", String.valueOf(anchorIdx));
        // duration is sent as the raw number, with no unit conversion.
        map.put("duration", String.valueOf(duration));
        MobclickAgent.onEvent(context, "live_duration", map);
    }

    public static void reportShare(Context context, int userIdx, int roomId, int anchorIdx, int result,
                                   int type, int source) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        map.put("roomid", String.valueOf(roomId));
        map.put("anchoridx", String.valueOf(anchorIdx));
        map.put("result", String.valueOf(result));
        map.put("type", String.valueOf(type));
        map.put("source", String.valueOf(source));
        MobclickAgent.onEvent(context, "room_share", map);
    }
}
