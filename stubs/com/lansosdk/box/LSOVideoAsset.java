// Stand-in for the LanSong SDK's LSOVideoAsset (a video file as an engine asset): probes the file through MediaInfo.
package com.lansosdk.box;

import com.lansosdk.videoeditor.MediaInfo;

public class LSOVideoAsset extends LSOAsset {

    public final MediaInfo mediaInfo;

    /** Throws when the file holds no readable video. */
    public LSOVideoAsset(String path) throws Exception {
        mediaInfo = new MediaInfo(path);
        if (!mediaInfo.prepare()) {
            throw new Exception("unsupported video: " + path);
        }
    }

    public String getVideoPath() {
        return mediaInfo.filePath;
    }

    public int getWidth() {
        return mediaInfo.getWidth();
    }

    public int getHeight() {
        return mediaInfo.getHeight();
    }
}
