// Stand-in for the LanSong SDK's VideoEditor (its export engine). Unlicensed, each call refuses: it returns null,
// which its callers take as a failed export.
package com.lansosdk.videoeditor;

import android.util.Log;

public class VideoEditor {

    /** Joins the videos in order; the output path, or null on failure. */
    public String executeConcatMP4(String[] videos) {
        return refuse();
    }

    /** Edits one video (range, compress, rotate, speed, audio, scale, crop, logo); the output path, or null. */
    public String executeVideoEdit(String srcPath, int beginMs, int endMs, float compressRate, int rotate, float speed,
                                   String audioPath, int scaleWidth, int scaleHeight,
                                   int cutX, int cutY, int cutWidth, int cutHeight, String logoPath) {
        return refuse();
    }

    private String refuse() {
        Log.w("VideoEditor", "SDK unlicensed, export refused");
        return null;
    }
}
