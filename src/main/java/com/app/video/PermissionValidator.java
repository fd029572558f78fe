/*
 * Static checks over a permission list: normalize and optimize remove empty and repeated names in
 * place, checkContext and checkList report validity and throw when strict, checkManifest and
 * checkSpecial throw on names the system dialog can't grant, and checkRationale and checkDenied
 * only log.
 */
package com.app.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Checks of a permission request. With strict set (debuggable build) misuse throws.
 */
final class PermissionValidator {
    private static final String TAG = "PermissionValidator";
    /** Granted on settings pages, never through the permission dialog. */
    private static final List<String> SPECIAL = Arrays.asList("android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS", "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.MANAGE_EXTERNAL_STORAGE");

    static boolean checkContext(Activity activity, boolean strict) {
        // With strict false nothing is thrown, so the returned flag is the only signal.
        boolean ok = activity != null;
        if (!ok && strict) {
            throw new IllegalStateException("a permission request needs an activity");
        }
        return ok;
    }

    static boolean checkList(List<String> permissions, boolean strict) {
        // Only the size counts: a list of empty names passes unless normalize ran first.
        boolean ok = !permissions.isEmpty();
        if (!ok && strict) {
            throw new IllegalArgumentException("no permission to request");
        }
        return ok;
    }

    /** Drops null and empty names. */
    static void normalize(List<String> permissions) {
        // Removal goes through the iterator because removing inside a for-each throws
        // ConcurrentModificationException; the list must support removal.
        for (Iterator<String> it = permissions.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next())) {
                it.remove();
            }
        }
    }

    /** Android denies any permission the manifest does not declare, without asking. */
    static void checkManifest(Context context, List<String> permissions) {
        String[] declared;
        try {
            declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be looked up, the check is skipped instead of failing.
            return;
        }
        // A null requestedPermissions means none are declared, so every listed name then throws.
        List<String> list = Arrays.asList(declared == null ? new String[0] : declared);
        for (String permission : permissions) {
            if (!list.contains(permission)) {
                throw new IllegalStateException(permission + " is not declared in AndroidManifest.xml");
            }
        }
    }

    /** Logs the permissions the user refused before (the system suggests explaining them). */
    static void checkRationale(Context context, List<String> permissions) {
        Activity activity = ContextUtils.getActivity(context);
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Logger.log(TAG, permission + " was refused before");
            }
        }
    }

    /** Logs the permissions not held yet. */
    static void checkDenied(Context context, List<String> permissions) {
        for (String permission : permissions) {
            // Each name gets a one-element list so every missing permission is logged on its own.
            if (!PermissionManager.hasPermissions(context, Arrays.asList(permission))) {
                Logger.log(TAG, permission + " is not granted yet");
            }
        }
    }

    static void checkSpecial(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (SPECIAL.contains(permission)) {
                throw new IllegalArgumentException(permission + " can't be asked in the permission dialog");
            }
        }
    }

    /** Drops repeated names, keeping the first. */
    static void optimize(List<String> permissions) {
        // Example: [CAMERA, RECORD_AUDIO, CAMERA] becomes [CAMERA, RECORD_AUDIO]; the set keeps
        // first-seen order and the list is rewritten in place, so it must be modifiable.
        LinkedHashSet<String> unique = new LinkedHashSet<>(permissions);
        permissions.clear();
        permissions.addAll(unique);
    }
}
