package com.app.video;

import android.app.Activity;

import java.util.List;

/**
 * How PermissionRequest answers: at once when everything is held, otherwise through the
 * permission activity. Callers that only care about "all granted" override onGranted() and pass
 * themselves as the RationaleCallback.
 */
public abstract class PermissionCallback implements RationaleCallback {

    public void onGranted() {
    }

    @Override
    public void onResult(List<String> granted, boolean allGranted) {
        if (allGranted) {
            onGranted();
        }
    }

    public void onAllGranted(Activity activity, List<String> all, List<String> granted, boolean allGranted,
                             RationaleCallback callback) {
        callback.onResult(granted, allGranted);
    }

    public void request(Activity activity, RationaleCallback callback, List<String> permissions) {
        PermissionActivity.pending = callback;
        PermissionRequest.requestPermissions(activity, permissions);
    }
}
