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
        if (ctx == null) {
            ctx = AppConfig.getContext();
        }
        return ctx == null ? null : ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key) {
        SharedPreferences p = prefs(ctx);
        return p == null || key == null ? null : p.getString(key, null);
    }

    /** Turns the named switch on. */
    public static void put(Context ctx, String key) {
        SharedPreferences p = prefs(ctx);
        if (p != null && key != null) {
            p.edit().putString(key, "on").apply();
        }
    }

    /** "on", "open", "true" or "1", in any case. */
    public static boolean isOn(String state) {
        return state != null && state.trim().toLowerCase().matches("on|open|true|1");
    }

    /** "off", "close", "false" or "0", in any case. */
    public static boolean isOff(String state) {
        return state != null && state.trim().toLowerCase().matches("off|close|false|0");
    }

    /** True when the debug switch or the tag's own switch is on. */
    public static boolean isEnabled(String tag) {
        return isOn(getString(null, Key.debug.name())) || isOn(getString(null, tag));
    }

    public static boolean isLogEnabled(String tag) {
        return isEnabled(tag);
    }
}
