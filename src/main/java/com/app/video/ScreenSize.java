/*
 * Reads the current display width and height in pixels from the app context's display metrics.
 */
package com.app.video;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenSize {

    public static int getScreenWidth() {
        return AppConfig.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppConfig.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
