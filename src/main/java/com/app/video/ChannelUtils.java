/*
 * Reads the distribution channel from the manifest meta-data or from a saved override, splits it
 * into a name and an id, and keeps the consent flag in the default SharedPreferences. Consent
 * together with a manifest channel gates reporting through isChannelEnabled. The helpers without a
 * Context parameter use AppConfig's Application, so AppConfig.initLibraries must have run before
 * them.
 */
package com.app.video;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * The app's channel (the UMENG_CHANNEL meta-data), its version and the user's agreement.
 */
public class ChannelUtils {
    private static final String AGREED_KEY = "agreed";
    // Market channels that get their own position tweaks in AdsManager.applyMode(2)
    private static final String[] SPECIAL = {"_gg", "google", "_op", "oppo", "_azOld", "anzhiOld", "_hw", "huawei"};

    public static String getMetaValue(Context ctx, String key) {
        try {
            // Without GET_META_DATA, metaData would be null; any failure, including an unknown
            // package, returns null instead of throwing.
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object v = meta != null ? meta.get(key) : null;
            // Values of any type come back as text, so an integer meta-data value of 12 is
            // returned as "12".
            return v != null ? String.valueOf(v) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannel(Context ctx) {
        return getMetaValue(ctx, "UMENG_CHANNEL");
    }

    public static String getChannel(Context ctx, String key) {
        return getMetaValue(ctx, key);
    }

    /** The channel saved through AdsManager.saveChannel, else the manifest's. */
    public static String getChannelKey(Context ctx) {
        // A saved channel wins over the manifest's UMENG_CHANNEL for as long as it stays
        // non-empty.
        return StringUtils.firstNonEmpty(PrefsHelper.getString(ctx, PrefsHelper.CHANNEL_KEY), getChannel(ctx));
    }

    /** "xm_12" has the name "xm" and the id "12"; "official" has no id. */
    public static String getChannelName(Context ctx) {
        String ch = getChannelKey(ctx);
        // Splitting with a limit of 2 stops at the first underscore: "hw_3_b" has the name "hw",
        // and a channel with no underscore is its own name.
        return ch == null ? null : ch.split("_", 2)[0];
    }

    public static String getChannelId(Context ctx) {
        String ch = getChannelKey(ctx);
        String[] parts = ch == null ? new String[0] : ch.split("_", 2);
        // The id is never null: "hw_3_b" gives "3_b", and no underscore or no channel gives "".
        return parts.length > 1 ? parts[1] : "";
    }

    public static boolean isSpecialChannel(Context ctx) {
        String ch = getChannelKey(ctx);
        for (String s : SPECIAL) {
            // A substring match, so a channel such as "cn_huawei_2" counts because it contains
            // "huawei".
            if (StringUtils.contains(ch, s)) {
                return true;
            }
        }
        return false;
    }

    /** Reporting and online config run only once the user agreed and the app has a channel. */
    public static boolean isChannelEnabled() {
        // Checks only the manifest channel, not the saved override that getChannelKey prefers.
        return isAgreed() && !StringUtils.isEmpty(getChannel(AppConfig.getContext()));
    }

    public static boolean isAgreed() {
        // Defaults to false, so a fresh install counts as not agreed until setAgreed(true) runs.
        return PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext()).getBoolean(AGREED_KEY, false);
    }

    public static void setAgreed(boolean agreed) {
        PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext()).edit().putBoolean(AGREED_KEY, agreed).apply();
    }

    public static String getVersionName(Context ctx) {
        try {
            // A lookup failure gives ""; versionName itself can still be null when the manifest
            // sets none.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasNetwork(Context ctx) {
        // getActiveNetworkInfo returns null when no network is active, and the call needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isGranted(String permission) {
        return PermissionRequest.hasPermissions(AppConfig.getContext(), permission);
    }

    public static boolean isNotEmpty(Object[] items) {
        // Null and zero-length arrays both count as empty.
        return items != null && items.length > 0;
    }
}
