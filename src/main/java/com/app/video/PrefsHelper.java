package com.app.video;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The config values AdsManager stores (events, switch texts, the saved channel) and two flags
 * read from them.
 */
public class PrefsHelper {
    private static final String NAME = "xmb_prefs";
    public static final String CHANNEL_KEY = "channel_key";
    private static final String ADS_OPEN_KEY = "ads_open";
    private static final String FORCED_KEY = "forced";

    private static Context context;
    // Every ad position and provider is switched on at init when set
    public static boolean adsOpen;
    // The tab popup skips its random roll when set
    public static boolean forced;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx;
        }
    }

    private static SharedPreferences prefs(Context ctx) {
        if (ctx == null) {
            ctx = context != null ? context : AppConfig.getContext();
        }
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void load(Context ctx) {
        init(ctx);
        adsOpen = ConfigSwitch.isOn(getString(ctx, ADS_OPEN_KEY));
        forced = ConfigSwitch.isOn(getString(ctx, FORCED_KEY));
    }

    public static String getString(Context ctx, String key) {
        return prefs(ctx).getString(key, null);
    }

    public static void put(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static void saveChannel(Context ctx, String channel) {
        put(ctx, CHANNEL_KEY, channel);
    }

    /** The built-in default for a key that has no stored or resource value. */
    public static String resolve(String key, String value) {
        return MtaHelper.resolveDefault(key, value);
    }
}
