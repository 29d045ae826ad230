package com.normelor.yzy.frame.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具. An empty format means DEFAULT_FORMAT.
 */
public class DateTool {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats a server timestamp given in seconds.
     */
    public static String timestampToStrTime(String timestamp, String format) {
        // Seconds become milliseconds, so "1500000000" gives 1500000000000. Surrounding spaces are
        // trimmed. Null throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        return timesToStrTime(Long.parseLong(timestamp.trim()) * 1000L + "", format);
    }

    /**
     * Formats a time given in milliseconds.
     */
    public static String timesToStrTime(String times, String format) {
        // Uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format);
        return sdf.format(new Date(Long.parseLong(times.trim())));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" to milliseconds, leniently: "12:60:00" is 13:00:00. Text
     * that does not parse gives 0.
     */
    public static long strTimeToTimestamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(FULL_FORMAT);
        sdf.setLenient(true);
        try {
            // Only the start has to match, so trailing text is ignored. A null time throws here
            // and is not caught.
            return sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The current minute, "00" to "59".
     */
    public static String getNowMin() {
        return new SimpleDateFormat("mm").format(new Date());
    }
}
