package com.lansosdk.box;

/**
 * Deletes the slice files of a finished FrameCache.
 */
final class FrameCacheCleanupTask implements Runnable {
    private final FrameCache cache;

    FrameCacheCleanupTask(FrameCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        for (SliceInfo info : cache.slices) {
            FileUtils.delete(info.path);
        }
    }
}
