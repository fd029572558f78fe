package com.app.video;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named on/off switches kept in prefs: "debug" turns on the log output of every tag, "ads"
 * forces the ads state, and "V_<channel>" holds a channel's switch text.
 */
public class ConfigSwitch {
    private static final String NAME = "config_switch";

    public enum Key {
        debug, ads
    }

    private static SharedPreferences prefs(Context ctx) {
        return (ctx != null ? ctx : AppConfig.getContext()).getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key) {
        return prefs(ctx).getString(key, null);
    }

    /** Turns the named switch on. */
    public static void put(Context ctx, String key) {
        prefs(ctx).edit().putString(key, "on").apply();
    }

    public static boolean isOn(String state) {
        return "on".equals(state);
    }

    public static boolean isOff(String state) {
        return "off".equals(state);
    }

    /** True when the debug switch or the tag's own switch is on. */
    public static boolean isEnabled(String tag) {
        return isOn(getString(null, Key.debug.name())) || isOn(getString(null, tag));
    }

    public static boolean isLogEnabled(String tag) {
        return isEnabled(tag);
    }
}
