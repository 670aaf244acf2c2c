/*
 * Routes an incoming link intent by trying three targets in order, a room, then a web page, then
 * the home screen, and starts exactly one of them. Anything that fails to parse or is not legal
 * falls through to the next target.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;

/**
 * Opens what an app link (multiwater://...) names, for a logged-in user: a room when the link
 * carries roomId, serviceId and userIdx; a page when it carries url; otherwise the home screen.
 */
public class SchemeUtil {

    public static void handleScheme(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        Uri data = intent.getData();
        // getQueryParameter throws UnsupportedOperationException on an opaque uri, so such links
        // go home before any query is read.
        if (data == null || data.isOpaque()) {
            HomeActivity.startActivity(activity, false, null);
            return;
        }
        try {
            Anchor anchor = new Anchor();
            // A missing parameter comes back null and Integer.parseInt(null) throws
            // NumberFormatException, so a partial room link falls through to the url check.
            anchor.setRoomId(Integer.parseInt(data.getQueryParameter("roomId")));
            anchor.setServerId(Integer.parseInt(data.getQueryParameter("serviceId")));
            anchor.setUserIdx(Integer.parseInt(data.getQueryParameter("userIdx")));
            // An anchor that parses but is not legal also falls through to the url check instead
            // of going straight home.
            if (anchor.isLegal()) {
                activity.startActivity(RoomActivity.getIntent(activity, anchor));
                return;
            }
        } catch (NumberFormatException e) {
            // not a room link
        }
        String url = data.getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            WebUtils.openUrl(activity, url);
            return;
        }
        HomeActivity.startActivity(activity, false, null);
    }
}
