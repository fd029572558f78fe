/*
 * Keeps capacity preallocated byte slots and moves a read index and a write index around them. The
 * atomic count tells the producer (canWrite, write) and the consumer (canRead, read, releaseRead)
 * how many slots hold unread frames. read and write do no checks, so callers test canRead or
 * canWrite first. release resets the indices and the count but keeps the slot bytes.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fixed slots for one producer and one consumer; a slot read stays valid until releaseRead.
 */
final class FrameRingBuffer {
    private final FrameData[] slots;
    private final AtomicInteger count = new AtomicInteger(0);
    private int readIndex;
    private int writeIndex;

    FrameRingBuffer(int frameSize, int capacity) {
        slots = new FrameData[capacity];
        for (int i = 0; i < capacity; i++) {
            slots[i] = new FrameData(i, new byte[frameSize]);
        }
    }

    boolean canRead() {
        return count.get() > 0;
    }

    boolean canWrite() {
        return count.get() < slots.length;
    }

    FrameData read() {
        return slots[readIndex];
    }

    void releaseRead() {
        readIndex = (readIndex + 1) % slots.length;
        count.decrementAndGet();
    }

    void write(byte[] frame, long ptsUs, int offset) {
        FrameData slot = slots[writeIndex];
        // At most one slot's length is copied, and a shorter remainder leaves the previous frame's
        // bytes in the slot's tail.
        System.arraycopy(frame, offset, slot.data, 0, Math.min(slot.data.length, frame.length - offset));
        slot.ptsUs = ptsUs;
        writeIndex = (writeIndex + 1) % slots.length;
        count.incrementAndGet();
    }

    void release() {
        count.set(0);
        readIndex = 0;
        writeIndex = 0;
    }
}
