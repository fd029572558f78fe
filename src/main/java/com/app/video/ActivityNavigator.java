package com.app.video;

import android.content.Intent;

/**
 * Starts screens from the application context, so callers need no activity at hand.
 */
public class ActivityNavigator {

    public static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.getContext().startActivity(intent);
    }

    public static void launch(Intent intent) {
        start(intent);
    }
}
