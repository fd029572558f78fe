/*
 * Runnable that can be passed to TaskExecutor.execute: closeWriter runs first, then each path
 * listed in writer.slices is deleted in order.
 */
package com.lansosdk.box;

/**
 * Closes a VideoSliceWriter and deletes its slice files.
 */
final class SliceCleanupTask implements Runnable {
    private final VideoSliceWriter writer;

    SliceCleanupTask(VideoSliceWriter writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        writer.closeWriter();
        for (SliceInfo info : writer.slices) {
            FileUtils.delete(info.path);
        }
    }
}
