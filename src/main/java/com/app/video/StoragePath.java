package com.app.video;

import android.content.Context;

import java.io.File;

/**
 * The app's own storage folder (external files dir, internal files dir when there is none).
 */
public class StoragePath {

    public static String getDir() {
        Context context = AppConfig.getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
