/*
 * At process start, stores the application as a static context, starts ad setup asynchronously and
 * tries to initialise the LanSoEditor video SDK. initSdk is public and static so that it can be
 * called again later. It does nothing while write-storage permission is missing, and after one
 * success it does nothing more.
 */
package com.app.video;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.lansosdk.videoeditor.LanSoEditor;
import com.normedex.crash.utils.CrashApp;

import java.io.File;

public class MyApp extends CrashApp {
    public static Context instance;
    /**
     * Set only after both the SDK and its temp directory are configured, and once true it stays
     * true for the process.
     */
    private static boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdsManager.getInstance(this).initAsync();
        initSdk();
    }

    /**
     * Initialize LanSoEditor for video function
     */
    public static void initSdk() {
        if (!initialized) {
            // Without the permission, initialized stays false, so a later call retries the setup.
            if (PermissionRequest.hasPermissions(AppConfig.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Application app = AppConfig.getApplication();
                LanSoEditor.initSDK(app, ResourceStringUtils.getStringById(app, R.string.LanSongSDK_SecretKey_FileName));
                LanSoEditor.setTempFileDir(StoragePath.getDir() + File.separator + ResourceStringUtils.getStringById(app, R.string.video_export_dir));
                initialized = true;
            }
        }
    }
}
