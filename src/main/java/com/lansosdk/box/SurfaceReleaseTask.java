package com.lansosdk.box;

/**
 * Stops before releasing; clearing renderer makes later setVolume and release calls skip it.
 */
final class SurfaceReleaseTask implements Runnable {
    private SurfaceInput surfaceInput;

    SurfaceReleaseTask(SurfaceInput surfaceInput) {
        this.surfaceInput = surfaceInput;
    }

    @Override
    public final void run() {
        this.surfaceInput.renderer.stop();
        this.surfaceInput.renderer.release();
        this.surfaceInput.renderer = null;
    }
}
