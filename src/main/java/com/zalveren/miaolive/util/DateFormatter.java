/*
 * Converts between server time text, epoch millis and display strings, always in the default time
 * zone, creating a new SimpleDateFormat per call so no formatter is shared across threads.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zalveren.multiwater.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的格式化
 */
public class DateFormatter {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 今天的日期，yyyy-MM-dd
     */
    public static String todayDate() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(new Date());
    }

    public static long toMillis(Date date) {
        return date == null ? 0L : date.getTime();
    }

    /**
     * Parses the server's "yyyy-MM-dd HH:mm:ss" (a "T" between date and time is accepted too).
     * Text that does not parse gives null.
     */
    public static Date parseDateTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Every T is replaced and everything from the first dot on is cut, so a value with a T
        // separator and fractional seconds reduces to the plain pattern.
        String value = text.replace('T', ' ');
        int dot = value.indexOf('.');
        if (dot > 0) {
            value = value.substring(0, dot);
        }
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(value);
        } catch (ParseException e) {
            // A date-only value fails the full pattern and is read here as local midnight of that
            // day.
            try {
                return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(value);
            } catch (ParseException ignored) {
                return null;
            }
        }
    }

    /**
     * 时间戳是否不早于今天 0 点
     */
    public static boolean isNotBeforeToday(long time) {
        // Clearing the hour, minute, second and millisecond fields of the current time gives local
        // midnight today, the lower bound.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return time >= calendar.getTimeInMillis();
    }

    /**
     * 聊天列表时间：今天显示时分，昨天显示"昨天"，今年显示月日，更早显示年月日
     */
    public static String formatRelativeDay(Context context, long time) {
        if (DateUtils.isToday(time)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        }
        // If the time plus one day falls today, the time was yesterday; a DAY_IN_MILLIS resolution
        // makes the platform return its localized word for yesterday.
        if (DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS).toString();
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Only the year is compared, so any older day of the current year shows month and day.
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd" : DAY_PATTERN;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 守护剩余时间，按天向上取整；有到期时间时附在后面
     */
    public static String formatGuardRemain(Context context, int remainHours, String expirationTime) {
        // Negative hours count as 0 and any part of a day rounds up: 25 hours gives ceil(25 /
        // 24.0) = 2 days, 24 gives 1, 0 gives 0.
        int days = (int) Math.ceil(Math.max(remainHours, 0) / 24.0);
        String text = context.getString(R.string.guard_remain_title)
                + context.getString(R.string.guard_remain_simple_day, String.valueOf(days));
        if (!TextUtils.isEmpty(expirationTime)) {
            text += " (" + expirationTime + ")";
        }
        return text;
    }

    /**
     * 秒数格式化为 HH:mm:ss；showHour 为 false 且不足一小时时为 mm:ss
     */
    public static String formatClockDuration(long seconds, boolean showHour) {
        long s = Math.max(seconds, 0);
        long hours = s / 3600;
        long minutes = s % 3600 / 60;
        long secs = s % 60;
        // Hours show when asked for or when non-zero: 3725 seconds gives 01:02:05, and 125 seconds
        // with showHour false gives 02:05.
        if (showHour || hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * 秒数格式化为 mm:ss，分钟可超过 59
     */
    public static String formatMinuteSecond(long seconds) {
        long s = Math.max(seconds, 0);
        // Minutes are not wrapped into hours: 3725 seconds gives 62:05.
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
