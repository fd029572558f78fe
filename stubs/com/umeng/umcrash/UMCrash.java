// Stand-in for Umeng's crash SDK (com.umeng.umcrash.UMCrash, not served): a custom log is only written to logcat.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(String log, String type) {
        Log.w("UMCrash", type + ": " + log);
    }
}
