// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent, not served): sends nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Each method is empty, so nothing is recorded.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void onKillProcess(Context context) {
    }
}
