package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared state of the decode, encode and render tasks.
 */
public abstract class BaseTask {
    protected final AtomicBoolean completed = new AtomicBoolean(false);
    protected final GlViewport frameBuffer = new GlViewport();
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private long durationUs;
    private volatile long progressUs;

    protected final void setDurationUs(long durationUs) {
        this.durationUs = durationUs;
    }

    /**
     * Records how far the task has got; true tells the loop to stop because cancel() was called.
     */
    protected final boolean updateProgress(long ptsUs) {
        progressUs = ptsUs;
        return cancelled.get();
    }

    /** The render loop's name for updateProgress. */
    protected final boolean isDrainOver(long ptsUs) {
        return updateProgress(ptsUs);
    }

    /** 0..100 */
    public final int getProgress() {
        return durationUs <= 0 ? 0 : (int) Math.min(100, progressUs * 100 / durationUs);
    }

    public final void cancel() {
        cancelled.set(true);
    }

    public abstract void release();
}
