package com.zalveren.miaolive.util;

import android.text.TextUtils;

/**
 * The url a stream is played from. With https the stream is fetched over https, as the preview
 * players need.
 */
public final class PlayUrlUtils {

    private PlayUrlUtils() {
    }

    public static String getPlayUrl(String flv, boolean https) {
        if (TextUtils.isEmpty(flv)) {
            return "";
        }
        if (https && flv.startsWith("http://")) {
            return "https://" + flv.substring("http://".length());
        }
        return flv;
    }

    public static String buildPlayUrl(String flv, boolean https) {
        return getPlayUrl(flv, https);
    }
}
