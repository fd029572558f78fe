/*
 * Holds a frame's bytes with a timestamp that stays mutable.
 */
package com.lansosdk.box;

final class FrameData {
    final byte[] data;
    long ptsUs;

    FrameData(int index, byte[] data) {
        this.data = data;
    }
}
