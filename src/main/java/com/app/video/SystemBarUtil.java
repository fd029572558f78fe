package com.app.video;

import android.content.res.Resources;

public class SystemBarUtil {

    /** 0 where the system has no status bar height. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
