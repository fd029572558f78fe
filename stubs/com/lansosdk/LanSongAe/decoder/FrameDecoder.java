// Stand-in for the LanSong SDK's FrameDecoder. Unlicensed, it yields no frame (-1).
package com.lansosdk.LanSongAe.decoder;

public class FrameDecoder {

    public static long decodeFrame(long handle, long seekPts, byte[] out) {
        return -1;
    }
}
