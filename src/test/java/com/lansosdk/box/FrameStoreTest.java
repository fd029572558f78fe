package com.lansosdk.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/** FrameCache, VideoSliceWriter and ResourceBudget: plain Java, no Android needed. */
public class FrameStoreTest {
    private static final int W = 4, H = 4, SIZE = W * H * 3 / 2;

    private static byte[] frame(int value) {
        byte[] data = new byte[SIZE];
        Arrays.fill(data, (byte) value);
        return data;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void frameCacheServesByPtsFromMemoryThenSlicesAndCleansUpOnFinish() throws Exception {
        FrameCache cache = new FrameCache(W, H, 0);
        Thread drain = new Thread(cache);
        drain.start();
        // frame i holds the byte i at pts i * 40 ms: 0..9 stay in memory, 10..12 go to a slice file
        for (int i = 0; i < 13; i++) {
            cache.pushFrame(frame(i), i * 40000L);
        }
        waitFor(() -> cache.hasFrameAt(480000));
        byte[] out = new byte[SIZE];

        // memory: the first frame later than the request
        assertEquals(2, cache.readFrame(out, 50000, -1));
        assertEquals(2, out[0]);
        // same index as last time: out is left alone
        out[0] = 99;
        assertEquals(2, cache.readFrame(out, 60000, 2));
        assertEquals(99, out[0]);
        // slice file: slice 1 is frame 11, index 1 inside the file; the index returned is 11
        assertEquals(11, cache.readFrame(out, 400000, -1));
        assertEquals(11, out[0]);
        // memory index 2 last time, slice 2 now: a new frame
        assertEquals(12, cache.readFrame(out, 460000, 2));
        assertEquals(12, out[0]);
        // at the last slice's pts: the last frame
        assertEquals(12, cache.readFrame(out, 480000, -1));
        assertEquals(12, out[0]);
        // not yet written
        assertFalse(cache.hasFrameAt(520000));

        String slicePath = cache.slices.get(0).path;
        assertTrue(FileUtils.exists(slicePath));
        cache.finish();
        drain.join(2000);
        assertEquals(7, cache.readFrame(out, 40000, 7));
        waitFor(() -> !FileUtils.exists(slicePath));
    }

    @Test
    public void frameCacheServesTenFramesOrFewerAndDropsPushesAfterCancel() throws Exception {
        FrameCache cache = new FrameCache(W, H, 0);
        Thread drain = new Thread(cache);
        drain.start();
        for (int i = 0; i < 3; i++) {
            cache.pushFrame(frame(i), i * 40000L);
        }
        waitFor(() -> cache.hasFrameAt(80000));
        byte[] out = new byte[SIZE];
        assertEquals(2, cache.readFrame(out, 50000, -1));
        assertEquals(2, out[0]);
        // at the last frame's pts: that frame
        out[0] = 99;
        assertEquals(2, cache.readFrame(out, 80000, -1));
        assertEquals(2, out[0]);

        cache.cancel();
        drain.join(2000);
        cache.pushFrame(frame(3), 120000);
    }

    @Test
    public void sliceWriterReadsBeforeInsideAndPastTheEndAndReleaseDeletesItsSlices() throws Exception {
        VideoSliceWriter writer = new VideoSliceWriter(W, H);
        writer.append(frame(0), 0);
        writer.append(null, 20000);
        writer.append(frame(1), 40000);
        writer.append(new byte[0], 60000);
        writer.append(frame(2), 80000);
        byte[] out = new byte[SIZE];

        assertTrue(writer.readFrame(out, -5));
        assertEquals(0, out[0]);
        // past the last frame: the last one
        assertTrue(writer.readFrame(out, 900000));
        assertEquals(2, out[0]);
        // the first frame at or after the request
        assertTrue(writer.readFrame(out, 40000));
        assertEquals(1, out[0]);
        assertTrue(writer.readFrame(out, 50000));
        assertEquals(2, out[0]);

        writer.closeWriter();
        assertTrue(writer.allSlicesExist());
        FileUtils.delete(writer.slices.get(0).path);
        assertFalse(writer.allSlicesExist());

        VideoSliceWriter released = new VideoSliceWriter(W, H);
        released.append(frame(0), 0);
        released.scheduleRelease();
        waitFor(() -> !released.allSlicesExist());
    }

    @Test
    public void budgetSumsAndRefusesADuplicateId() {
        ResourceBudget budget = new ResourceBudget();
        assertTrue(budget.register("a", 100));
        assertTrue(budget.register("b", 50));
        assertFalse(budget.register("a", 999));
        assertEquals(150, budget.totalBudget());

        budget.unregister("a");
        budget.unregister("unknown");
        assertEquals(50, budget.totalBudget());
        assertTrue(budget.register("a", 7));
        assertEquals(57, budget.totalBudget());
    }
}
