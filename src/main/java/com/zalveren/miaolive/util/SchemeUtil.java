package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Opens what an app link ("multiwater://...") points at, for a logged-in user:
 * <ul>
 *   <li>multiwater://room?useridx=N opens the room where user N is live, or the user's page when
 *   they are not live;</li>
 *   <li>multiwater://user?useridx=N opens the user's page;</li>
 *   <li>multiwater://web?url=U opens the page U.</li>
 * </ul>
 * Any other link opens nothing.
 */
public final class SchemeUtil {

    private SchemeUtil() {
    }

    public static void handleScheme(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        handleUri(activity, intent.getData());
    }

    public static void handleUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        switch (host) {
            case "room":
            case "live": {
                final int userIdx = parseInt(uri.getQueryParameter("useridx"));
                if (userIdx <= 0) {
                    return;
                }
                LiveApi.getOnlineUsers(userIdx)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(online -> {
                            Intent roomIntent = RoomActivity.getRoomIntent(appContext, online.getRoomId(),
                                    online.getServerId(), userIdx, online.getRoomType());
                            roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(roomIntent);
                        }, throwable -> openUser(appContext, userIdx));
                break;
            }
            case "user":
                openUser(appContext, parseInt(uri.getQueryParameter("useridx")));
                break;
            case "web": {
                String url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.startIntent(context, url);
                }
                break;
            }
            default:
                break;
        }
    }

    private static void openUser(Context context, int userIdx) {
        if (userIdx <= 0) {
            return;
        }
        Intent userIntent = UserCenterActivity.getIntent(context, userIdx);
        userIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(userIntent);
    }

    private static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
