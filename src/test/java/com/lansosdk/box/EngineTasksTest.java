/*
 * Runs the engine's decode, encode and render tasks against a small generated MP4. It checks how
 * each task ends when no frame comes out or the encoder session refuses, how the renderer sizes
 * its output, and FrameCache's bitmap. asset builds an LSOVideoAsset over a fresh file in the
 * per-test folder. The bitmap test runs in native graphics mode so that pixel values are real.
 */
package com.lansosdk.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.lansosdk.aex.LSOAexOption;
import com.lansosdk.videoeditor.TestVideos;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The tasks against the unlicensed engine stand-in, and FrameCache's bitmap. */
@RunWith(RobolectricTestRunner.class)
public class EngineTasksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LSOVideoAsset asset() throws Exception {
        // 64x48, 0.4 s
        return new LSOVideoAsset(TestVideos.makeMp4(tmp.newFile("v.mp4")).getPath());
    }

    @Test
    public void decodeTaskCompletesEmptyWhenTheDecoderYieldsNoFrame() throws Exception {
        LSOVideoAsset asset = asset();
        VideoDecodeTask task = new VideoDecodeTask(asset, asset.getVideoPath());
        // Before decodeLoop has run, getFrames returns null rather than an empty list. After a
        // loop with no decoded frame, the task is ready with empty results and a last pts of -1.
        assertNull(task.getFrames(3));

        task.decodeLoop();
        assertTrue(task.isReady());
        assertTrue(task.getFrames(3).isEmpty());
        assertTrue(task.getFramesInRange(3, 0, 400000).isEmpty());
        assertEquals(-1, task.getLastPts());

        // After release the task is no longer ready and refuses frame writes. The buffer is one
        // 64x48 I420 frame of 64*48*3/2 = 4608 bytes.
        task.release();
        assertFalse(task.isReady());
        assertFalse(task.writeFrame(new byte[64 * 48 * 3 / 2], 0));
    }

    @Test
    public void encodeAndRenderTasksEndWithTheRefusedEncoderSession() throws Exception {
        HwVideoEncodeTask encode = new HwVideoEncodeTask(asset());
        try {
            // encode throws when the session refuses, and the task stays unready with null frames
            // afterwards.
            encode.encode(new ClipSource());
            fail("encoder session must refuse");
        } catch (Exception expected) {
        }
        assertFalse(encode.isReady());
        assertNull(encode.getFrames(3));
        assertFalse(encode.writeFrame(new byte[16], 0));

        VideoFrameRenderer render = new VideoFrameRenderer(new VideoSource("v.mp4", 640, 480), new LSOAexOption(), 1000000L, 640, 480);
        try {
            render.render(new ClipSource());
            fail("encoder session must refuse");
        } catch (Exception expected) {
        }
        // After a failed render, readFrame returns 0 and leaves the caller's buffer untouched,
        // which the surviving value 5 shows.
        byte[] data = {5};
        assertEquals(0, render.readFrame(data, 0));
        assertEquals(5, data[0]);
        render.release();
    }

    @Test
    public void rendererSizeIsCappedAt1080pThenAligned() {
        // Every expected side is a multiple of 16. A 4000x3000 request ends at 1920 by 1080,
        // rounded up to 1088, and the portrait case swaps them. 500x500 from a 2:1 source ends at
        // 512x256, and 100x50 rounds up to 112x64.
        int[][] cases = {
                // source w, h, requested w, h, expected w, h
                {4000, 3000, 4000, 3000, 1920, 1088},
                {3000, 4000, 3000, 4000, 1088, 1920},
                {1000, 500, 500, 500, 512, 256},
                {100, 50, 100, 50, 112, 64},
        };
        for (int[] c : cases) {
            VideoFrameRenderer r = new VideoFrameRenderer(new VideoSource("v.mp4", c[0], c[1]), new LSOAexOption(), 1000000L, c[2], c[3]);
            assertEquals(c[4], r.getWidth());
            assertEquals(c[5], r.getHeight());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void frameCacheBitmapIsTheFirstFrameInRgbTurnedByTheRotationAndWaitsForIt() {
        // The arguments are width 4, height 2 and a 90-degree turn, which is why the bitmap comes
        // out 2 wide and 4 high.
        FrameCache cache = new FrameCache(4, 2, 90);
        // I420 4x2: Y 81, U 90, V 240 is pure red
        byte[] red = new byte[12];
        Arrays.fill(red, 0, 8, (byte) 81);
        Arrays.fill(red, 8, 10, (byte) 90);
        Arrays.fill(red, 10, 12, (byte) 240);
        cache.pushFrame(red, 0);

        // getBitmap converts the first pushed frame and keeps the result, so the second call
        // returns the same object.
        Bitmap bitmap = cache.getBitmap();
        assertEquals(2, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
        assertEquals(0xFFFF0000, bitmap.getPixel(1, 3));
        assertSame(bitmap, cache.getBitmap());

        // asked before the first frame while draining: waits for it
        FrameCache waiting = new FrameCache(4, 2, 0);
        Thread drain = new Thread(waiting);
        drain.start();
        // Spinning until the drain thread is in TIMED_WAITING makes sure the cache is already
        // draining before anything is pushed.
        while (drain.getState() != Thread.State.TIMED_WAITING) {
            Thread.yield();
        }
        // The frame is pushed 100 ms later from another thread, so getBitmap has to block until it
        // arrives. cancel then stops the drain thread.
        new Thread(() -> {
            MathUtils.sleep(100);
            waiting.pushFrame(red, 0);
        }).start();
        assertEquals(0xFFFF0000, waiting.getBitmap().getPixel(3, 1));
        waiting.cancel();
    }
}
