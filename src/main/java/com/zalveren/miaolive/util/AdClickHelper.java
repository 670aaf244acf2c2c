package com.zalveren.miaolive.util;

import android.app.Activity;
import android.text.TextUtils;

import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.ui.activity.RoomActivity;

/**
 * Opens what a banner ad points at: the anchor's room when it names one, else its link. The tap is
 * counted with its (0-based) position.
 */
public final class AdClickHelper {

    private AdClickHelper() {
    }

    public static void onAdClick(Activity activity, AdInfo adInfo, int position) {
        if (activity == null || adInfo == null) {
            return;
        }
        com.zalveren.miaolive.analytics.StatsReporter.reportRoomAdClick(adInfo.getId());
        if (adInfo.getRoomId() != 0) {
            activity.startActivity(RoomActivity.getIntent(activity, new Anchor(adInfo)));
        } else if (!TextUtils.isEmpty(adInfo.getLink())) {
            WebUtils.handleUrl(activity, adInfo.getLink(), position + 1);
        }
    }
}
