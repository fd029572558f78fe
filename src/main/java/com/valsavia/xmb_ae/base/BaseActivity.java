/*
 * Screens extend this class and override initView for view wiring and initData for loading.
 * requestPermission hands the permission list to PermissionRequest, while updateProgress and
 * hideProgress forward to the inherited progress dialog.
 */
package com.valsavia.xmb_ae.base;

import android.content.Context;
import android.os.Bundle;

import com.app.video.PermissionCallback;
import com.app.video.PermissionRequest;
import com.normedex.sdk.ui.BaseAppCompatActivity;

/**
 * Base of the template screens: sets the layout given to the constructor, then runs initView()
 * and initData().
 */
public class BaseActivity extends BaseAppCompatActivity {
    private final int layoutId;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so overrides can find their views; swapping these
        // steps would make findViewById return null.
        setContentView(layoutId);
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public void requestPermission(PermissionCallback callback, String[] permissions) {
        PermissionRequest.with(this).permissions(permissions).request(callback);
    }

    public void updateProgress(String message) {
        setProgressMessage(message);
    }

    public void hideProgress() {
        dismissProgress();
    }
}
