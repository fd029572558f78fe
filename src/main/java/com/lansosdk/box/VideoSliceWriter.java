/*
 * Appends raw frames to slice files on disk, starting a new temporary directory once the current
 * file passes 500 MB. It keeps one SliceInfo per frame holding the file path, the pts and the
 * slice index at which that file began. readFrame maps a pts to a frame through these records and
 * reads it back with MathUtils.readFrame. scheduleRelease posts the file cleanup once.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoSliceWriter {
    private int width;
    private int height;
    private String directory;
    private FrameFileWriter writer;
    private long bytesWritten;
    private int sliceBase;
    private long lastPts = -1;
    ArrayList<SliceInfo> slices = new ArrayList<>();
    private AtomicBoolean releasePending = new AtomicBoolean(false);
    private boolean sliceFresh = true;

    public VideoSliceWriter(int videoWidth, int videoHeight) {
        width = videoWidth;
        height = videoHeight;
        directory = FileUtils.createTempPath();
        writer = new FrameFileWriter(directory);
    }

    public final void append(byte[] frame, long pts) {
        if (frame == null || frame.length <= 0) {
            return;
        }
        // start a new slice file once the current one exceeds 500 MB
        if (bytesWritten > 524288000L) {
            writer.close();
            directory = FileUtils.createTempPath();
            writer = new FrameFileWriter(directory);
            bytesWritten = 0L;
            // Frames in the new file are numbered from this slice index, so readFrame can compute
            // a frame's position inside its own file.
            sliceBase = slices.size();
        }
        lastPts = pts;
        writer.write(frame);
        SliceInfo info = new SliceInfo(directory, pts, sliceBase);
        bytesWritten += frame.length;
        slices.add(info);
    }

    protected final boolean allSlicesExist() {
        // Every slice's file path is checked; an empty list counts as all present.
        for (int i = 0; i < slices.size(); i++) {
            if (!FileUtils.exists(slices.get(i).path)) {
                return false;
            }
        }
        return true;
    }

    public final void closeWriter() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    public final boolean readFrame(byte[] outData, long pts) {
        synchronized (this) {
            // Requests at or past the last appended pts go straight to the last frame.
            if (pts < lastPts) {
                if (pts < 0L) {
                    // The first file starts at slice 0, so its baseIndex is 0 and this reads the
                    // first frame written.
                    SliceInfo info = slices.get(0);
                    int index = info.baseIndex;
                    MathUtils.readFrame(info.path, outData, index, width, height);
                    return true;
                }
                // Counts slices strictly earlier than pts, which selects the first frame at or
                // after it: with slices at 0, 40000 and 80000, a request at 50000 gives 2 and a
                // request at 40000 gives 1.
                int target = 0;
                for (int i = 0; i < slices.size(); i++) {
                    if (slices.get(i).ptsUs < pts) {
                        target++;
                    } else {
                        break;
                    }
                }
                if (target < slices.size()) {
                    SliceInfo info = slices.get(target);
                    // The frame's position inside its own slice file.
                    int index = target - info.baseIndex;
                    MathUtils.readFrame(info.path, outData, index, width, height);
                    sliceFresh = false;
                    return true;
                } else {
                    LSOLog.e("save ff28  slice is error  2045");
                    return false;
                }
            } else {
                // past the last written frame: return the last one
                SliceInfo info = slices.get(slices.size() - 1);
                int index = slices.size() - 1 - info.baseIndex;
                MathUtils.readFrame(info.path, outData, index, width, height);
                return true;
            }
        }
    }

    /**
     * Posts cleanup on the first call only; releasePending marks it as posted.
     */
    public final void scheduleRelease() {
        if (!releasePending.getAndSet(true)) {
            TaskExecutor.getInstance().execute(new SliceCleanupTask(this));
        }
    }
}
