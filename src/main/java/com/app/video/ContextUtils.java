/*
 * Helpers for the permission flow: finding the activity behind a context, testing for a debuggable
 * build, and building the intent that starts PermissionActivity.
 */
package com.app.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.util.Arrays;
import java.util.List;

public final class ContextUtils {

    public static List<String> toList(String... items) {
        return Arrays.asList(items);
    }

    public static Activity getActivity(Context context) {
        // Each wrapper that is not an Activity is swapped for its base context; a non-wrapper or
        // null ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True in a debuggable build: there a permission request checks its input and fails loudly on
     * misuse.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Names travel as a String[] under "permissions", the extra PermissionActivity reads.
     */
    public static Intent createPermissionIntent(Activity activity, List<String> permissions) {
        return new Intent(activity, PermissionActivity.class)
                .putExtra("permissions", permissions.toArray(new String[0]));
    }
}
