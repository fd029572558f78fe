/*
 * Builds and runs a runtime permission request. with(context) creates the builder,
 * permissions(...) collects names without duplicates, and request(callback) validates them, then
 * either reports that all are already held or hands the list to the request callback to ask for
 * them. Strict mode adds extra checks, and when it is not set it takes whether the app is
 * debuggable. Static helpers check permissions or start the permission activity, using request
 * code 1025 by default.
 */
package com.app.video;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {

    /**
     * Filled by the first request that needs it, so isDebuggable is evaluated at most once per
     * process.
     */
    private static Boolean debuggable;

    /**
     * Lazily created callback with PermissionCallback's default behaviour, shared by every request
     * whose requestCallback is null.
     */
    private static PermissionCallback defaultCallback;

    private final Context context;
    private List<String> permissions;
    private PermissionCallback requestCallback;
    private Boolean strict;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public static PermissionCallback getDefaultCallback() {
        if (null == defaultCallback) {
            defaultCallback = new PermissionCallback() {
            };
        }
        return defaultCallback;
    }

    public PermissionRequest permissions(String... permissions) {
        return permissions(ContextUtils.toList(permissions));
    }

    /**
     * For example, permissions("A","B") then permissions("B","C") leaves [A, B, C], and null or
     * empty input leaves the list unchanged. The first non-empty list is copied, so later
     * additions do not touch the caller's list.
     */
    public PermissionRequest permissions(List<String> permissions) {
        if (null == permissions || permissions.isEmpty()) {
            return this;
        } else if (null == this.permissions) {
            this.permissions = new ArrayList<>(permissions);
        } else {
            for (String permission : permissions) {
                if (this.permissions.contains(permission)) {
                    continue;
                }
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(RationaleCallback callback) {
        if (null == context) {
            return;
        }
        if (null == requestCallback) {
            requestCallback = getDefaultCallback();
        }
        // Works on a copy, so normalize and optimize change only this request's list and not the
        // builder's.
        List<String> permissions = new ArrayList<>(this.permissions);
        // An explicit strict value wins. Otherwise the cached process-wide value is used.
        if (null == strict) {
            if (null == debuggable) {
                debuggable = ContextUtils.isDebuggable(context);
            }
            strict = debuggable;
        }
        Activity activity = ContextUtils.getActivity(context);
        // When the validators reject the context or the list, the request ends without calling
        // either callback.
        if (!PermissionValidator.checkContext(activity, strict)) {
            return;
        }
        if (!PermissionValidator.checkList(permissions, strict)) {
            return;
        }
        // The normalize, manifest, rationale, denied and special checks run only when strict.
        if (strict) {
            PermissionValidator.normalize(permissions);
            PermissionValidator.checkManifest(context, permissions);
            PermissionValidator.checkRationale(context, permissions);
            PermissionValidator.checkDenied(context, permissions);
            PermissionValidator.checkSpecial(context, permissions);
        }
        // optimize runs in every mode, after the strict-only checks.
        PermissionValidator.optimize(permissions);
        boolean result = PermissionManager.hasPermissions(context, permissions);
        // When everything is already held, onAllGranted receives the same list as both requested
        // and granted, with true for all, and only when the caller passed a non-null callback.
        // Otherwise the request callback asks for the permissions.
        if (result) {
            if (null != callback)
                requestCallback.onAllGranted(activity, permissions, permissions, true, callback);
        } else {
            requestCallback.request(activity, callback, permissions);
        }

    }


    public static boolean hasPermissions(Context context, String... permissions) {
        return hasPermissions(context, ContextUtils.toList(permissions));
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        return PermissionManager.hasPermissions(context, permissions);
    }

    public static boolean hasPermissions(Activity activity, String... permissions) {
        return hasPermissions(activity, ContextUtils.toList(permissions));
    }

    public static boolean hasPermissions(Activity activity, List<String> permissions) {
        return PermissionManager.hasPermissions(activity, permissions);
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        requestPermissions(activity, ContextUtils.toList(permissions));
    }

    public static void requestPermissions(Activity activity, List<String> permissions) {
        // This overload always uses request code 1025, and the result comes back to the activity's
        // onActivityResult under that code.
        startPermissionActivity(activity, permissions, 1025);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, int requestCode) {
        // The intent comes from createPermissionIntent, and the result returns to the activity
        // under requestCode.
        activity.startActivityForResult(ContextUtils.createPermissionIntent(activity, permissions), requestCode);
    }
}
