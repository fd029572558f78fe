/*
 * Decodes a video file to raw YUV frames and stores them for later lookup by pts. A frame at least
 * sampleGapUs (40 ms) after the last stored one is appended to a VideoSliceWriter, and a frame at
 * least keyGapUs (1 s) after the last thumbnail goes to BitmapCache. If decodeLoop runs to the end
 * without updateProgress asking to stop, completed is set and writeFrame, getFrames and isReady
 * start serving. On an abort, or on release, both stores are released.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import com.lansosdk.LanSongAe.codec.CodecUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoDecodeTask extends BaseTask {
    private LSOVideoAsset asset;
    private VideoSliceWriter writer;
    private String assetPath;
    private byte[] buffer = null;
    private BitmapCache bitmapCache;
    private String sourcePath;
    private long sampleGapUs = 40000L;
    private long lastDecodedPts = -1;
    private long lastKeyPts = -1;
    private long keyGapUs = 1000000L;
    private AtomicBoolean finished = new AtomicBoolean(false);

    public VideoDecodeTask(LSOVideoAsset decodedAsset, String videoPath) {
        asset = decodedAsset;
        int width = asset.mediaInfo.vWidth;
        int height = asset.mediaInfo.vHeight;
        assetPath = videoPath;
        writer = new VideoSliceWriter(width, height);
        // One YUV420 frame: 1,382,400 bytes for a 1280x720 video.
        buffer = MathUtils.allocate(width * height * 3 / 2);
        int rotation = (int) asset.mediaInfo.vRotateAngle;
        bitmapCache = new BitmapCache(width, height, rotation);
        sourcePath = videoPath;
        setDurationUs(asset.mediaInfo.getDurationUs());
    }

    public final List<Bitmap> getFrames(int count) {
        if (bitmapCache != null && completed.get()) {
            return bitmapCache.getBitmaps(count);
        }
        return null;
    }

    public final List<Bitmap> getFramesInRange(int count, long start, long end) {
        if (bitmapCache != null && completed.get()) {
            return bitmapCache.getBitmapsInRange(count, start, end);
        }
        return null;
    }

    protected final void decodeLoop() {
        if (completed.get()) {
            return;
        }
        bitmapCache.begin();
        long decoder = LayerShader.fox1(sourcePath);
        boolean aborted = false;

        while (!LayerShader.fox4(decoder) && !aborted) {
            long pts = CodecUtils.decodeFrame(decoder, -1L, buffer);
            // A negative pts means no frame came out of this call; the loop keeps going until fox4
            // reports true.
            if (pts >= 0L) {
                // store a frame every sampleGapUs, a thumbnail every keyGapUs
                if (lastDecodedPts == -1L || pts >= lastDecodedPts + sampleGapUs) {
                    aborted = updateProgress(pts);
                    writer.append(buffer, pts);
                    lastDecodedPts = pts;
                }
                // This check is independent of the sampling check above, so a frame can become a
                // thumbnail without being stored, or be stored without becoming one.
                if (lastKeyPts != -1L && pts < lastKeyPts + keyGapUs) {
                    continue;
                }
                // Once aborted, no further thumbnails are added, and the loop exits at its next
                // condition check.
                if (aborted) {
                    continue;
                }
                bitmapCache.addFrame(buffer);
                lastKeyPts = pts;
            }
        }
        LayerShader.fox3(decoder);
        LSOLog.d("save slice f28 lastDecodePtsUs:" + lastDecodedPts);
        // An aborted run leaves completed false and schedules the slice files and thumbnails for
        // release.
        if (aborted) {
            completed.set(false);
            writer.scheduleRelease();
            bitmapCache.release();
        } else {
            completed.set(true);
            writer.closeWriter();
            bitmapCache.finish();
        }
    }

    public final boolean writeFrame(byte[] outData, long pts) {
        // Returns false once release() has cleared the writer.
        synchronized (this) {
            return writer != null && writer.readFrame(outData, pts);
        }
    }

    protected final boolean isReady() {
        return writer != null && writer.allSlicesExist() && completed.get();
    }

    public final long getLastPts() {
        // pts of the last frame stored in the slices, or -1 if none was stored.
        return lastDecodedPts;
    }

    @Override
    public final synchronized void release() {
        completed.set(false);
        if (writer != null) {
            writer.scheduleRelease();
            writer = null;
        }
        if (bitmapCache != null) {
            bitmapCache.release();
            bitmapCache = null;
        }
        finished.set(true);
        buffer = null;
    }
}
