package com.app.video;

import android.app.Activity;

/**
 * Only a live activity may show an ad.
 */
public class ActivityGate {
    public static boolean allows(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
