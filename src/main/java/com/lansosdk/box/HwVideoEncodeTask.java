/*
 * Re-encodes an asset's video into a smaller temporary file with hardware encoding on a GL
 * context, then serves frames and thumbnails from that result. encode() decodes frames through
 * FrameRenderer, draws each sampled frame into frameBuffer via LayerShader, and hands it to an
 * EncoderSession. Roughly every keyGapUs of pts it also captures a thumbnail into HwEncoder, which
 * later serves getFrames and getFramesInRange. If updateProgress asks to stop, the temporary file
 * is deleted and completed stays unset. writeFrame decodes from the finished file using a handle
 * that is kept open until release().
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.lansosdk.LanSongAe.codec.CodecUtils;
import com.lansosdk.LanSongFilter.LanSongFilter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HwVideoEncodeTask extends BaseTask {
    private LanSongFilter filter = null;
    private int outWidth;
    private LSOVideoAsset asset;
    private long seekPts = 0;
    private AtomicBoolean running = new AtomicBoolean(false);
    private long currentPts = -1;
    private long endPts = 0;
    private FrameRenderer renderer;
    /**
     * Decides which decoded pts values are rendered and encoded.
     */
    private FrameSampler sampler = new FrameSampler(" ");
    /**
     * 0 means no decode handle is open on the temporary file.
     */
    private long decoderHandle = 0;
    private long keyGapUs = 1000000L;
    private int outHeight;
    private HwEncoder encoder;
    private volatile boolean stopped = false;
    private final Object lock = new Object();
    private String tempPath;
    private boolean reachedEnd = false;
    /**
     * Starts at 0, so the first rendered frame always captures a thumbnail.
     */
    private long nextSplitPts;
    private int sourceWidth;
    private int sourceHeight;
    private long lastFedPts;

    /**
     * Landscape sources are fitted into 1280x720 and all others, including square ones, into
     * 720x1280; each side is then aligned. For example, a 1080x1920 source is fitted to the
     * 720x1280 bounds.
     */
    public HwVideoEncodeTask(LSOVideoAsset loadedAsset) {
        asset = loadedAsset;
        Size targetSize;
        if (asset.getWidth() > asset.getHeight()) {
            targetSize = MathUtils.fitSize(asset.getWidth(), asset.getHeight(), 1280, 720);
        } else {
            targetSize = MathUtils.fitSize(asset.getWidth(), asset.getHeight(), 720, 1280);
        }
        outWidth = targetSize.width;
        outHeight = targetSize.height;
        outWidth = MathUtils.alignSize(outWidth);
        outHeight = MathUtils.alignSize(outHeight);
        setDurationUs(asset.mediaInfo.getDurationUs());
    }

    public final int getOutputWidth() {
        return outWidth;
    }

    public final List<Bitmap> getFrames(int count) {
        if (encoder != null && completed.get()) {
            return encoder.getBitmaps(count);
        }
        return null;
    }

    public final List<Bitmap> getFramesInRange(int count, long start, long end) {
        if (encoder != null && completed.get()) {
            return encoder.getBitmapsInRange(count, start, end);
        }
        return null;
    }

    public final void encode(ClipSource clipSource) throws Exception {
        boolean ready;
        // After a successful encode, a second call returns at once and leaves the existing output
        // in place.
        if (completed.get()) {
            return;
        }
        encoder = new HwEncoder();
        encoder.init();
        EncoderSession session = new EncoderSession();
        session.init();
        tempPath = FileUtils.createTempVideoPath();
        session.setup(clipSource, outWidth, outHeight, tempPath);
        session.start();
        // The GL calls below need the session's context to be current on this thread.
        session.makeCurrent();
        sourceWidth = asset.getWidth();
        sourceHeight = asset.getHeight();
        renderer = new FrameRenderer(asset.getVideoPath(), sourceWidth, sourceHeight, outWidth, outHeight, DrawPadUpdateMode.AUTO_FLUSH);
        renderer.prepare();
        renderer.setScaledValue(outWidth, outHeight);
        running.set(true);
        frameBuffer.setSize(outWidth, outHeight);
        frameBuffer.bind();
        GlUtils.clearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlUtils.clear(GLES20.GL_COLOR_BUFFER_BIT);
        LayerShader.prepare();
        reachedEnd = false;
        // Ends when the renderer reaches the end, when running is cleared by a failure or
        // release(), or when progress asks to stop.
        while (!renderer.isEnd()) {
            if (!running.get() || reachedEnd) {
                break;
            }
            renderer.decodeNext();
            renderer.isEnd();
            // -2 signals an encoder failure
            if (session.drainStatus() == -2L) {
                // The loop only sees this at its next check, so the current iteration still
                // renders and encodes its frame.
                running.set(false);
            }
            currentPts = renderer.getCurrentPts();
            if (renderer != null) {
                ready = renderer.isFrameReady();
                renderer.clearFrameReady();
            } else {
                ready = false;
            }
            // No decoded frame is ready yet, so the loop backs off for 5 ms.
            if (!ready) {
                MathUtils.sleep(5);
            } else {
                if (sampler.accept(currentPts)) {
                    frameBuffer.setSize(outWidth, outHeight);
                    frameBuffer.bind();
                    GlUtils.clearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GlUtils.clear(GLES20.GL_COLOR_BUFFER_BIT);
                    // This is reset for every frame, so every rendered frame with a non-negative
                    // pts reaches updateProgress below.
                    lastFedPts = -1;
                    long frameTime = currentPts;
                    renderer.renderFrame(frameTime);
                    // A failed draw stops the loop without setting reachedEnd.
                    if (!LayerShader.drawFrame(0.0f, 0.0f, 0.0f, 0.0f, 2)) {
                        running.set(false);
                    } else {
                        renderer.drawLayers();
                        renderer.swapBuffers();
                        LayerShader.flush();
                        session.encodeFrame(frameTime);
                        // capture a thumbnail every keyGapUs
                        if (frameTime >= nextSplitPts) {
                            encoder.beginCapture();
                            renderer.beginCapture();
                            renderer.swapBuffers();
                            encoder.endCapture();
                            // With a gap of 1,000,000 µs, frames at pts 0, about 1 s, about 2 s
                            // and so on each capture a thumbnail.
                            nextSplitPts += keyGapUs;
                            renderer.endCapture();
                        }
                        if (frameTime > lastFedPts && frameTime >= 0L) {
                            // A true result stops the loop and makes encode delete the output
                            // below.
                            reachedEnd = updateProgress(frameTime);
                            lastFedPts = frameTime;
                        }
                    }
                }
            }
        }
        // After a natural end, the last frame is drawn and captured once more as a closing
        // thumbnail; it is not passed to encodeFrame.
        if (renderer.isEnd() && !reachedEnd) {
            currentPts = renderer.getCurrentPts();
            frameBuffer.setSize(outWidth, outHeight);
            frameBuffer.bind();
            GlUtils.clearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlUtils.clear(GLES20.GL_COLOR_BUFFER_BIT);
            long frameTime = currentPts;
            renderer.renderFrame(frameTime);
            renderer.drawLayers();
            encoder.beginCapture();
            renderer.beginCapture();
            renderer.swapBuffers();
            encoder.endCapture();
            nextSplitPts += keyGapUs;
            renderer.endCapture();
        }
        LayerShader.finish();
        // The encoder's last pts is preferred; if it is not positive, the last decoded pts is used
        // instead.
        long encoderEndPts = session.getLastPts();
        if (encoderEndPts > 0L) {
            endPts = encoderEndPts;
        } else {
            endPts = currentPts;
        }
        renderer.release();
        session.release();
        if (encoder != null) {
            encoder.finish();
        }
        // Unless progress stopped the run, completed is set, which lets writeFrame, getFrames and
        // isReady serve the output.
        if (!reachedEnd) {
            completed.set(true);
        } else {
            FileUtils.delete(tempPath);
        }
        running.set(false);
        LSOLog.d("compress slice hw lastDecodePtsUs:" + endPts);
    }

    /**
     * The request is clamped to 0..endPts. The handle from fox1 is opened on first use and reused
     * by later calls until release() closes it.
     */
    public final boolean writeFrame(byte[] outData, long pts) {
        synchronized (this) {
            long clampedPts = pts;
            if (clampedPts >= endPts) {
                clampedPts = endPts;
            }
            if (clampedPts < 0) {
                clampedPts = 0;
            }
            if (completed.get() && tempPath != null) {
                if (decoderHandle == 0L) {
                    decoderHandle = LayerShader.fox1(tempPath);
                }
                // The first decode asks for the target pts; later decodes pass -1 to take the next
                // frame. With a target of 1,000,000, a frame at 960,000 is rejected because it is
                // exactly 40,000 away, while one at 970,000 is accepted. The loop also stops when
                // fox4 reports true, leaving the last decoded frame in outData.
                long loopPts = CodecUtils.decodeFrame(decoderHandle, clampedPts, outData);
                // decode on until a frame within 40 ms of the requested time
                while ((loopPts < 0L || MathUtils.abs(loopPts - clampedPts) >= 40000L) && !LayerShader.fox4(decoderHandle)) {
                    loopPts = CodecUtils.decodeFrame(decoderHandle, -1L, outData);
                }
                return true;
            }
            return false;
        }
    }

    public final int getOutputHeight() {
        return outHeight;
    }

    protected final boolean isReady() {
        // Requires both a completed encode and the temporary file still being on disk.
        return completed.get() && FileUtils.exists(tempPath);
    }

    public final long getLastPts() {
        return endPts;
    }

    @Override
    public final synchronized void release() {
        // Stops any running encode loop at its next check, deletes the output, frees the thumbnail
        // encoder, and closes the decode handle, setting it back to 0.
        running.set(false);
        FileUtils.delete(tempPath);
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        if (decoderHandle != 0L) {
            LayerShader.fox3(decoderHandle);
            decoderHandle = 0;
        }
    }
}
