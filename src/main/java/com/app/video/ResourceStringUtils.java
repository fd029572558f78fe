package com.app.video;

import android.content.Context;

/**
 * Strings read by id or by a "R.string.<key>" name; a missing one reads as empty.
 */
public class ResourceStringUtils {
    private static final String PREFIX = "R.string.";

    public static String getStringById(Context ctx, int resId) {
        try {
            return ctx.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /** The id of "R.string.<key>" (or "<key>"), 0 when there is none. */
    public static int getIdByName(Context ctx, String name) {
        if (ctx == null || StringUtils.isEmpty(name)) {
            return 0;
        }
        String key = name.startsWith(PREFIX) ? name.substring(PREFIX.length()) : name;
        return ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
    }

    public static String getStringByName(Context ctx, String name) {
        int id = getIdByName(ctx, name);
        return id > 0 ? getStringById(ctx, id) : "";
    }
}
