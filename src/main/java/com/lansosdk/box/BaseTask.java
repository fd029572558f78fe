package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared state of the decode, encode and render tasks.
 */
public abstract class BaseTask {
    protected final AtomicBoolean completed = new AtomicBoolean(false);
    protected final GlViewport frameBuffer = new GlViewport();

    protected final void setDurationUs(long durationUs) {
    }

    /** True would stop the task's loop; nothing asks a task to stop. */
    protected final boolean updateProgress(long ptsUs) {
        return false;
    }

    protected final boolean isDrainOver(long ptsUs) {
        return false;
    }

    public abstract void release();
}
