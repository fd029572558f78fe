package com.app.video;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device description and the dates event records use ("yyyy-MM-dd").
 */
public class DeviceInfo2 {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String getInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String today() {
        return formatDate(new Date(), DAY_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Whole days from "from" to "to"; 0 when either is missing or unreadable. */
    public static int daysBetween(String to, String from) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY_PATTERN, Locale.US);
            long gap = f.parse(to).getTime() - f.parse(from).getTime();
            return (int) Math.round(gap / (24 * 3600 * 1000.0));
        } catch (Exception e) {
            return 0;
        }
    }
}
