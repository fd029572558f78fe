package com.lansosdk.box;

final class FrameData {
    final int index;
    final byte[] data;
    long ptsUs;

    FrameData(int index, byte[] data) {
        this.index = index;
        this.data = data;
    }
}
