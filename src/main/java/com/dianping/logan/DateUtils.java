/*
 * Returns the epoch millis at which the current day starts in the default time zone, by formatting
 * now as a date and parsing that date back.
 */
package com.dianping.logan;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static long getTodayStartMillis() {
        long timeStampMillis = System.currentTimeMillis();
        long currentDay = 0L;
        try {
            // SimpleDateFormat is not thread-safe, so format and parse share this lock; if either
            // throws, the result stays 0.
            synchronized (DATE_FORMAT) {
                String dateStr = DATE_FORMAT.format(new Date(timeStampMillis));
                currentDay = DATE_FORMAT.parse(dateStr).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDay;
    }
}
