package com.app.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks the system for the permissions in the "permissions" extra and hands back the granted ones
 * (result extra "granted", and the pending callback).
 */
public class PermissionActivity extends Activity {
    /** Callback of the request being started; taken over by the next instance. */
    static RationaleCallback pending;
    private RationaleCallback callback;
    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pending;
        pending = null;
        permissions = getIntent().getStringArrayExtra("permissions");
        ActivityCompat.requestPermissions(this, permissions, 1025);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        ArrayList<String> granted = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("granted", granted));
        finish();
        if (callback != null) {
            callback.onResult(granted, granted.size() == permissions.length);
        }
    }
}
