package com.app.video;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Makes a file known to the system's media library (gallery).
 */
public class MediaLibrary {

    public static void addToLibrary(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
