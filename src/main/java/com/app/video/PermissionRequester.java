/*
 * Shows an explanatory dialog; only its positive button starts the permission request, and the
 * cancel button just closes it without calling the callback.
 */
package com.app.video;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import java.util.List;

/**
 * Explains a permission request in a dialog, then asks the system through PermissionRequest.
 */
public class PermissionRequester {

    public interface Callback {
        void onPermissionResult(List<String> granted);
    }

    public static void request(final Activity activity, String title, String message, String ok, String cancel,
                               final String[] permissions, final Callback callback) {
        // The request's callback passes on only the granted list and drops the all-granted flag.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(StringUtils.getOrDefault(cancel, activity.getString(R.string.xmta_permission_ask_cancel)), null)
                .setPositiveButton(StringUtils.getOrDefault(ok, activity.getString(R.string.xmta_permission_ask_ok)),
                        (dialog, which) -> PermissionRequest.with(activity).permissions(permissions)
                                .request((granted, allGranted) -> callback.onPermissionResult(granted)))
                .show();
    }
}
