/*
 * Checks permissions one at a time, returning false at the first that isn't granted and true for
 * an empty list.
 */
package com.app.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

public final class PermissionManager {

    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
