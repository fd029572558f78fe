/*
 * Plays a video file through a TextureRenderer into a SurfaceTexture bound to a given GL texture.
 * setupSurface must be called first: it attaches the surface and frame listener, mutes playback
 * and prepares the renderer. onFrameAvailable records each new frame and its position, and pauses
 * playback again unless drawFrame has started it. updateTexImage then latches that frame on the GL
 * thread. reset rewinds to 0, and release hands the stop and release of the renderer to
 * TaskExecutor.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SurfaceInput extends LSOObject implements SurfaceTexture.OnFrameAvailableListener {
    private SurfaceTexture surfaceTexture;
    private AtomicBoolean frameAvailable = new AtomicBoolean(false);
    private boolean rendering = false;
    private long timestampMs = 0;
    private AtomicBoolean frameDrawn = new AtomicBoolean(false);
    /**
     * Becomes true on the first latched frame and stays true until reset.
     */
    private boolean hasFrame = false;
    TextureRenderer renderer;
    float volume = 1.0f;

    public SurfaceInput(Context context, String path) {
        renderer = new TextureRenderer(context);
        try {
            renderer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected final TextureRenderer getRenderer() {
        return renderer;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
        // The volume is applied immediately only while playing; otherwise it is stored for
        // drawFrame and reset to apply.
        if (renderer != null && rendering) {
            renderer.setVolume(volume, volume);
        }
    }

    protected final void setupSurface(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        renderer.setSurface(new Surface(surfaceTexture));
        frameDrawn.set(false);
        // Muted while preparing; drawFrame and reset restore volume.
        renderer.setVolume(0.0f, 0.0f);
        renderer.setCallback(new SurfaceInputCallback(this));
        renderer.prepare();
    }

    protected final void updateTexImage(float[] transformMatrix) {
        if (surfaceTexture != null && frameAvailable.get()) {
            // SurfaceTexture requires this call on the thread that owns the GL context the texture
            // belongs to.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(transformMatrix);
            frameAvailable.set(false);
            hasFrame = true;
        }
    }

    public final boolean hasNewFrame() {
        return hasFrame;
    }

    protected final void reset() {
        renderer.pause();
        renderer.seekTo(0);
        renderer.setVolume(volume, volume);
        renderer.start();
        frameAvailable.set(false);
        hasFrame = false;
        // With rendering false, the next frame to arrive pauses playback again until drawFrame
        // restarts it.
        rendering = false;
        frameDrawn.set(false);
    }

    protected final void drawFrame() {
        // Starts playback once; later calls do nothing until a pause or reset clears frameDrawn.
        if (!frameDrawn.get()) {
            renderer.setVolume(volume, volume);
            renderer.start();
            frameDrawn.set(true);
            rendering = true;
        }
    }

    protected final long getTimestamp() {
        return timestampMs;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable.set(true);
        timestampMs = renderer.getCurrentPosition();
        // Until drawFrame has started real playback, each arriving frame pauses the renderer, so
        // only one frame at a time is produced.
        if (!rendering) {
            renderer.pause();
            frameDrawn.set(false);
        }
    }

    @Override
    public final void release() {
        if (renderer != null) {
            TaskExecutor.getInstance().execute(new SurfaceReleaseTask(this));
        }
    }
}
