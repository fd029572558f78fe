/*
 * Buffers YUV420 frames from a producer so they can be fetched later by presentation time.
 * pushFrame writes into a ten-slot ring buffer. run() drains it on a worker thread: the first ten
 * frames go into in-memory FrameData slots, and every later frame is appended to slice files on
 * disk with its pts. readFrame maps a requested pts to a stored frame and returns an index that
 * callers pass back, so a repeated request skips the copy. The first pushed frame is also kept in
 * buffer for getBitmap and fillBuffer. finish() ends the drain loop at its next check; cancel()
 * ends it only once the queue is empty.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lansosdk.LanSongAe.codec.CodecUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameCache implements Runnable {
    /**
     * Notified when processFrames ends; signalled records that the notify happened, so a waiter
     * that arrives after it can still see it.
     */
    private final Object frameLock = new Object();
    private FrameRingBuffer queue;
    private volatile boolean signalled = false;
    private int width;
    private int heightPx;
    private int frameSize;
    /**
     * Holds a copy of the first pushed frame and is never overwritten afterwards; read by
     * getBitmap, fillBuffer and copyBufferTo.
     */
    private byte[] buffer;
    private Bitmap cachedBitmap = null;
    private AtomicBoolean running = new AtomicBoolean(false);
    private String directory;
    private FrameFileWriter writer;
    /**
     * Bytes in the current slice file; reset to 0 when the file rolls over.
     */
    private long bytesWritten;
    /**
     * slices.size() at the moment the current slice file was started, so a slice's index minus its
     * base gives the frame's position inside its own file.
     */
    private int sliceBase;
    private int rotationDegrees = 0;
    private Object listLock = new Object();
    private ArrayList<FrameData> frames = new ArrayList<>();
    /**
     * pts of the last frame drained, whether to memory or to disk; it starts at -1, so until the
     * first drain only negative requests pass the pts <= lastPts checks.
     */
    private long lastPts = -1;
    /**
     * pts of the last frame stored in memory; requests at or below it are served from frames, and
     * later ones from slices.
     */
    private long lastFramePts;
    /**
     * Number of memory slots filled so far, from 0 to 10.
     */
    private int frameCursor;
    /**
     * One SliceInfo per frame written to disk, in drain order.
     */
    ArrayList<SliceInfo> slices = new ArrayList<>();
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private AtomicBoolean finished = new AtomicBoolean(false);
    private AtomicBoolean inputEnded = new AtomicBoolean(false);
    /**
     * Set once buffer holds the first frame; both the waits and getBitmap depend on it.
     */
    private AtomicBoolean bufferReady = new AtomicBoolean(false);

    public FrameCache(int inWidth, int inHeight, int rotation) {
        width = inWidth;
        heightPx = inHeight;
        rotationDegrees = rotation;
        // YUV420 frame size
        frameSize = inWidth * inHeight * 3 / 2;
        // At 1280x720 each frame is 1,382,400 bytes, and the ring is built to hold 10 of them.
        queue = new FrameRingBuffer(frameSize, 10);
        buffer = MathUtils.allocate(frameSize);
        // the first 10 frames are kept in memory, the rest go to slice files
        for (int i = 0; i < 10; i++) {
            frames.add(new FrameData(i, new byte[frameSize]));
        }
        // The first slice directory is created up front so the drain can write to disk as soon as
        // the memory slots are full.
        directory = FileUtils.createTempPath();
        writer = new FrameFileWriter(directory);
    }

    /**
     * Waits until the first frame has arrived or the worker stops, then copies buffer whether or
     * not it was ever filled.
     */
    private void copyBufferTo(byte[] outData) {
        while (!bufferReady.get() && running.get()) {
            MathUtils.sleep(5);
        }
        MathUtils.copy(buffer, 0, outData, 0, outData.length);
    }

    private void postFinish() {
        // Cleanup runs on TaskExecutor rather than on the caller's thread.
        TaskExecutor.getInstance().execute(new FrameCacheCleanupTask(this));
    }

    private void processFrames() {
        while (true) {
            // Checked before the queue, so frames still queued when finish() is called are not
            // drained.
            if (inputEnded.get()) {
                break;
            }
            if (queue.canRead()) {
                FrameData frame = queue.read();
                synchronized (listLock) {
                    // Memory slots are filled strictly in order until all ten are used; after that
                    // every frame goes to disk.
                    if (frameCursor < frames.size()) {
                        FrameData target = frames.get(frameCursor);
                        MathUtils.copy(frame.data, 0, target.data, 0, frameSize);
                        target.ptsUs = frame.ptsUs;
                        lastFramePts = frame.ptsUs;
                        lastPts = frame.ptsUs;
                        frameCursor++;
                    } else {
                        // start a new slice file once the current one exceeds 500 MB
                        if (bytesWritten > 524288000L) {
                            writer.close();
                            directory = FileUtils.createTempPath();
                            writer = new FrameFileWriter(directory);
                            bytesWritten = 0L;
                            // Frames in the new file are numbered from this slice index, which
                            // lets readFrame compute their position inside that file.
                            sliceBase = slices.size();
                        }
                        lastPts = frame.ptsUs;
                        writer.write(frame.data);
                        SliceInfo info = new SliceInfo(directory, frame.ptsUs, sliceBase);
                        bytesWritten += frame.data.length;
                        slices.add(info);
                    }
                }
                // The slot is released only after its data has been copied or written, so
                // pushFrame cannot overwrite it mid-copy.
                queue.releaseRead();
            } else if (cancelled.get()) {
                break;
            } else {
                MathUtils.sleep(2);
            }
        }
        // After a cancel the ring is released and cleared, so later pushFrame calls find queue
        // null and drop their frames.
        if (cancelled.get() && queue != null) {
            queue.release();
            queue = null;
        }
        // Covers a finish() that arrives while this loop is still running; finish() posts the
        // cleanup itself only if the loop had already ended.
        if (inputEnded.get()) {
            postFinish();
        }
        finished.set(true);
        if (writer != null) {
            writer.close();
            writer = null;
        }
        // Wakes whatever is waiting on frameLock now that the drain is over.
        synchronized (frameLock) {
            signalled = true;
            frameLock.notify();
        }
    }

    /**
     * Copies the frame for pts into outData and returns its index: 0 to 9 for memory slots, or
     * frames.size() plus the slice number for disk frames. It returns lastIndex without copying
     * after input has ended, when pts lies beyond the last drained frame, or when the frame found
     * is the one already given.
     */
    public final int readFrame(byte[] outData, long pts, int lastIndex) {
        synchronized (this) {
            if (inputEnded.get()) {
                return lastIndex;
            }
            // lastPts is the pts of the last frame drained, to memory or a slice file; a later
            // request returns lastIndex unchanged.
            if (pts <= lastPts) {
                synchronized (listLock) {
                    if (pts <= lastFramePts) {
                        // target counts frames at or below the requested pts, so it picks the
                        // first later frame: pts 0, 40000, 80000 with request 50000 give 2. The
                        // last stored frame is not counted, so a request at its pts gets it.
                        int target = 0;
                        for (int i = 0; i < frameCursor - 1; i++) {
                            if (frames.get(i).ptsUs <= pts) {
                                target++;
                            } else {
                                break;
                            }
                        }
                        if (lastIndex == target) {
                            return lastIndex;
                        }
                        if (target < frames.size() && target < frameCursor) {
                            MathUtils.copy(frames.get(target).data, 0, outData, 0, outData.length);
                            return target;
                        }
                    } else {
                        // The same count over the slices, again leaving out the last one.
                        int target = 0;
                        for (int i = 0; i < slices.size() - 1; i++) {
                            if (slices.get(i).ptsUs <= pts) {
                                target++;
                            } else {
                                break;
                            }
                        }
                        // The index returned numbers slice frames after the memory frames.
                        if (lastIndex == frames.size() + target) {
                            return lastIndex;
                        }
                        if (target < slices.size()) {
                            SliceInfo info = slices.get(target);
                            // Position inside the slice file: slice 385 with baseIndex 380 reads
                            // frame 5.
                            int index = target - info.baseIndex;
                            // Reads one width by heightPx YUV frame at that position from the
                            // slice file.
                            MathUtils.readFrame(info.path, outData, index, width, heightPx);
                            return frames.size() + target;
                        }
                    }
                    // Reached when no stored frame fits the request; the first frame's copy stands
                    // in, and the index is left unchanged.
                    copyBufferTo(outData);
                    return lastIndex;
                }
            }
            return lastIndex;
        }
    }

    /**
     * Copies the first frame without waiting for it, unlike copyBufferTo; outData must not be
     * longer than buffer.
     */
    public final synchronized void fillBuffer(byte[] outData) {
        MathUtils.copy(buffer, 0, outData, 0, outData.length);
    }

    /**
     * The first frame also fills buffer for getBitmap and fillBuffer. Blocks while the queue is
     * full; after finish() a frame that still finds no room is dropped, and once a cancel has
     * released the queue every frame is.
     */
    public final void pushFrame(byte[] frame, long pts) {
        if (!bufferReady.get()) {
            MathUtils.copy(frame, 0, buffer, 0, buffer.length);
            bufferReady.set(true);
        }
        // queue is read once, so after a cancel has cleared it a later push skips the ring
        // entirely.
        FrameRingBuffer ring = queue;
        while (ring != null && !ring.canWrite() && !inputEnded.get()) {
            MathUtils.sleep(10);
        }
        if (ring != null && ring.canWrite()) {
            ring.write(frame, pts, 0);
        }
    }

    public final synchronized boolean isBufferReady() {
        return bufferReady.get();
    }

    /**
     * True only while input has not ended and pts is at or below a frame that has already been
     * drained.
     */
    public final synchronized boolean hasFrameAt(long pts) {
        if (inputEnded.get()) {
            return false;
        }
        synchronized (listLock) {
            return pts <= lastPts;
        }
    }

    /**
     * Builds the bitmap once from the first frame and caches it until it is recycled. Returns null
     * if the worker is not running, or stops, before a first frame exists.
     */
    public final Bitmap getBitmap() {
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            return cachedBitmap;
        }
        while (!bufferReady.get() && running.get()) {
            MathUtils.sleep(5);
        }
        if (bufferReady.get()) {
            // RGBA uses 4 bytes per pixel with a row stride of width*4, so 1280x720 needs
            // 3,686,400 bytes.
            byte[] rgbaData = new byte[width * heightPx * 4];
            CodecUtils.yuvToRgba(buffer, width, rgbaData, width * 4, width, heightPx);
            Bitmap bitmap = Bitmap.createBitmap(width, heightPx, Bitmap.Config.ARGB_8888);
            MathUtils.copyToBitmap(rgbaData, bitmap);
            // Only positive angles rotate; 0 or a negative angle keeps the decoded orientation.
            if (rotationDegrees > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The unrotated bitmap is recycled once the rotated copy exists, so only one
                // bitmap is kept.
                bitmap.recycle();
                cachedBitmap = rotated;
            } else {
                cachedBitmap = bitmap;
            }
            return cachedBitmap;
        }
        return null;
    }

    /**
     * True once the drain loop has ended and pts lies past the last drained frame.
     */
    public final boolean isFinishedAfter(long pts) {
        synchronized (this) {
            return finished.get() && pts > lastPts;
        }
    }

    public final void cancel() {
        cancelled.set(true);
    }

    /**
     * If the loop has already ended, for example after a cancel, it will not post cleanup, so
     * finish() does it here. Otherwise setting inputEnded stops the running loop, which then posts
     * the cleanup itself.
     */
    public final void finish() {
        if (finished.get()) {
            postFinish();
        }
        inputEnded.set(true);
    }

    @Override
    public final void run() {
        // running bounds the waits in copyBufferTo and getBitmap; the catch ensures it is cleared
        // even if the loop throws.
        running.set(true);
        try {
            processFrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        running.set(false);
    }
}
