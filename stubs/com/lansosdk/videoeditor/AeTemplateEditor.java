// Stand-in for the LanSong SDK's AE template engine (renders a template with the user's text into a video).
// No key file is made, so the SDK stays unlicensed and every export is refused through the error callback.
package com.lansosdk.videoeditor;

import android.util.Log;

public class AeTemplateEditor {

    public interface OnExportListener {
        void onCompleted(String videoPath);

        void onError(String message);
    }

    /** Renders the unpacked template in templateDir with the given text. */
    public void export(String templateDir, String text, OnExportListener listener) {
        Log.w("AeTemplateEditor", "SDK unlicensed, export refused");
        listener.onError("SDK未授权，无法导出");
    }
}
