package com.lansosdk.box;

/**
 * One frame in a slice file: the file, the frame's pts and the global index of the file's first frame.
 */
final class SliceInfo {
    final String path;
    final long ptsUs;
    final int baseIndex;

    SliceInfo(String path, long ptsUs, int baseIndex) {
        this.path = path;
        this.ptsUs = ptsUs;
        this.baseIndex = baseIndex;
    }
}
