package com.zalveren.miaolive.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app stores and the server sends them.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** Today as "yyyy-MM-dd", for once-a-day checks. */
    public static String todayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static long toMillis(Date date) {
        return date == null ? 0L : date.getTime();
    }

    /** Parses the server's "yyyy-MM-dd HH:mm:ss" (or "yyyy/MM/dd HH:mm:ss"); null when it can't. */
    public static Date parseDateTime(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** True when the time (in milliseconds) is today or later. */
    public static boolean isNotBeforeToday(long timeMillis) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return timeMillis >= start.getTimeInMillis();
    }
}
