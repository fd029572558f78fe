package com.app.video;

import android.content.Context;

/**
 * Strings read by id or by a "R.string.<key>" name; a missing name reads as empty.
 */
public class ResourceStringUtils {
    public static String getStringById(Context ctx, int resId) {
        return ctx.getString(resId);
    }

    /** The id of "R.string.<key>", 0 when there is none. */
    public static int getIdByName(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name.substring(name.lastIndexOf('.') + 1), "string", ctx.getPackageName());
    }

    public static String getStringByName(Context ctx, String name) {
        int id = getIdByName(ctx, name);
        return id > 0 ? ctx.getString(id) : "";
    }
}
