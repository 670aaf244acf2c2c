/*
 * Records ad taps in two places: reportAdClick counts an event with MobclickAgent and also reports
 * to the server, while reportInRoomAd reports only to the server. Both server reports go through
 * send, with place 0 for the home list and 1 for room banners.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.common.RxHttpFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * Ad clicks, counted by the analytics service and reported to the app's server, which counts
 * them per ad.
 */
public class StatsReporter {

    private StatsReporter() {
    }

    /** An ad in the home list was tapped by the user. */
    public static void reportAdClick(Context context, int userIdx, Object adId) {
        if (context != null) {
            // The String.valueOf of adId is the event label, so a null id is sent as "null".
            MobclickAgent.onEvent(context, "ad_click", String.valueOf(adId));
        }
        send(adId, userIdx, "", 0);
    }

    /** An activity banner inside a room was tapped; url is the page it opens. */
    public static void reportInRoomAd(Object adId, int userIdx, String url) {
        send(adId, userIdx, url, 1);
    }

    private static void send(Object adId, int userIdx, String url, int place) {
        // The subscriber ignores the response and only prints errors, so a failed report is not
        // retried.
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Ad/ReportClick"))
                .b("adId", adId)
                .b("userIdx", userIdx)
                .b("url", url == null ? "" : url)
                .b("place", place)
                .b()
                .subscribe(s -> { }, Throwable::printStackTrace);
    }
}
