/*
 * Opens a room from push notification extras on the home screen, at most once per intent. The
 * roomId key is the trigger; all three ids must parse and form a legal anchor before RoomActivity
 * starts.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.ui.activity.RoomActivity;

/**
 * 处理推送通知点开首页时带来的数据：带有房间信息时直接进入该主播的房间
 */
public class PushRouter {

    /**
     * The push payload carries the same keys as the room links (roomId, serviceId, userIdx), as
     * extras. A payload without a complete, legal room does nothing.
     */
    public static void handleIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey("roomId")) {
            return;
        }
        try {
            Anchor anchor = new Anchor();
            // String.valueOf accepts extras stored as numbers or strings; a missing key becomes
            // "null", which fails to parse and ends in the catch.
            anchor.setRoomId(Integer.parseInt(String.valueOf(extras.get("roomId"))));
            anchor.setServerId(Integer.parseInt(String.valueOf(extras.get("serviceId"))));
            anchor.setUserIdx(Integer.parseInt(String.valueOf(extras.get("userIdx"))));
            if (anchor.isLegal()) {
                activity.startActivity(RoomActivity.getIntent(activity, anchor));
            }
        } catch (NumberFormatException e) {
            // 推送数据不完整，忽略
        }
        // Consumed once, so a recreated home screen does not open the room again.
        intent.removeExtra("roomId");
    }
}
