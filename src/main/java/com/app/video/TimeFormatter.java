package com.app.video;

import java.util.Locale;

/**
 * 时间格式化为 mm:ss
 */
public class TimeFormatter {

    /**
     * @param msec 毫秒（MediaPlayer 的时间）
     */
    public static String format(int msec) {
        long sec = msec / 1000;
        return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }

    /**
     * @param timeUs 微秒（SDK 的时间）
     */
    public static String format(long timeUs) {
        return format((int) (timeUs / 1000));
    }
}
