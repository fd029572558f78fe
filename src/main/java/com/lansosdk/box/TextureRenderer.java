/*
 * MediaPlayer whose prepare logs an IOException instead of throwing it, so callers need no try
 * block. setCallback makes a SurfaceInputCallback the prepared listener, and that listener decides
 * whether playback starts.
 */
package com.lansosdk.box;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The player that feeds a SurfaceInput's texture.
 */
public class TextureRenderer extends MediaPlayer {

    public TextureRenderer(Context context) {
        super();
    }

    public void setCallback(SurfaceInputCallback callback) {
        setOnPreparedListener(callback);
    }

    @Override
    public void prepare() {
        try {
            super.prepare();
        } catch (IOException e) {
            LSOLog.e("TextureRenderer prepare failed: " + e);
        }
    }
}
