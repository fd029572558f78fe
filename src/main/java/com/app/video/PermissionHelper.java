package com.app.video;

import android.app.Activity;

/**
 * Asks for permissions through PermissionRequest and runs the callback once all are granted.
 */
public class PermissionHelper {

    public static abstract class PermissionCallback extends com.app.video.PermissionCallback {
    }

    public static void requestPermission(PermissionCallback callback, Activity activity, String... permissions) {
        PermissionRequest.with(activity).permissions(permissions).request(callback);
    }
}
