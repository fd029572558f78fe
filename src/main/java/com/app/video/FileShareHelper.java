package com.app.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shares or opens a video file with other apps through the app's FileProvider.
 */
public class FileShareHelper {

    public static void share(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ActivityNavigator.start(Intent.createChooser(intent, "分享到"));
    }

    public static void open(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(file), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ActivityNavigator.start(intent);
    }

    private static Uri uriOf(File file) {
        Context context = AppConfig.getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
