package com.app.video;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares or opens a video file with other apps as a file:// URI (CrashApp.relaxStrictMode allows it).
 */
public class FileShareHelper {

    public static void share(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ActivityNavigator.start(Intent.createChooser(intent, "分享到"));
    }

    public static void open(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "video/*");
        ActivityNavigator.start(intent);
    }
}
