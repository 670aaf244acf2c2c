package com.channel.info.reader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the ChannelReader library (reads the channel stamped into the APK at packaging; not
 * served). This build stamps nothing into the APK, so the values are read from the application's
 * manifest meta-data: "CHANNEL" for the channel, and the key itself for other values.
 */
public final class ChannelReader {

    private ChannelReader() {
    }

    /** The channel, or defaultChannel when none is set. */
    public static String getChannel(Context context, String defaultChannel) {
        String channel = getValue(context, "CHANNEL");
        return channel == null || channel.isEmpty() ? defaultChannel : channel;
    }

    /** A value stamped under key, or null. */
    public static String getValue(Context context, String key) {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || !meta.containsKey(key)) return null;
            Object value = meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
