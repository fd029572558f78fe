package com.lansosdk.box;

import android.media.MediaPlayer;

/**
 * Starts playback once prepared, so the first frame reaches the texture, where SurfaceInput pauses it.
 */
public class SurfaceInputCallback implements MediaPlayer.OnPreparedListener {
    private final SurfaceInput input;

    public SurfaceInputCallback(SurfaceInput input) {
        this.input = input;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // skipped when the input was released meanwhile
        if (input.getRenderer() != null) {
            mp.start();
        }
    }
}
