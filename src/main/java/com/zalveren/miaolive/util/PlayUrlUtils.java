/*
 * Turns a stream value into a playable address on UrlConfig.piliHdlUrl; getPlayUrl is the same
 * call under another name.
 */
package com.zalveren.miaolive.util;

import android.text.TextUtils;

/**
 * 直播流播放地址
 */
public class PlayUrlUtils {

    /**
     * A full address (http, https, rtmp) is used as it is. A bare stream name is put on the
     * stream host: as "name.flv" when flv is true, otherwise as the HLS "name.m3u8".
     */
    public static String buildPlayUrl(String stream, boolean flv) {
        if (TextUtils.isEmpty(stream)) {
            return "";
        }
        if (stream.contains("://")) {
            return stream;
        }
        // Example: "/live/abc.m3u8" with flv true becomes "live/abc", then host + "/live/abc.flv".
        String name = stream.startsWith("/") ? stream.substring(1) : stream;
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a name that begins with a dot whole.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return UrlConfig.piliHdlUrl + "/" + name + (flv ? ".flv" : ".m3u8");
    }

    public static String getPlayUrl(String stream, boolean flv) {
        return buildPlayUrl(stream, flv);
    }
}
