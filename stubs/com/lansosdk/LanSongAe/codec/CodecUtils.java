// Stand-in for the LanSong SDK's CodecUtils: decodeFrame is its decoder and refuses while unlicensed;
// yuvToRgba is a plain colour conversion and works.
package com.lansosdk.LanSongAe.codec;

public class CodecUtils {

    /** Decodes the next frame (seekPts -1) or the one at seekPts into out; its pts, or -1 = no frame. */
    public static long decodeFrame(long handle, long seekPts, byte[] out) {
        return -1;
    }

    /**
     * I420 (Y plane, then U and V at half size) to RGBA bytes, BT.601 video range.
     */
    public static void yuvToRgba(byte[] yuv, int yStride, byte[] rgba, int rgbaStride, int width, int height) {
        int uStart = yStride * height;
        int vStart = uStart + (yStride / 2) * (height / 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = (yuv[y * yStride + x] & 0xff) - 16;
                int uv = (y / 2) * (yStride / 2) + x / 2;
                int d = (yuv[uStart + uv] & 0xff) - 128;
                int e = (yuv[vStart + uv] & 0xff) - 128;
                int o = y * rgbaStride + x * 4;
                rgba[o] = clamp((298 * c + 409 * e + 128) >> 8);
                rgba[o + 1] = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
                rgba[o + 2] = clamp((298 * c + 516 * d + 128) >> 8);
                rgba[o + 3] = (byte) 0xff;
            }
        }
    }

    private static byte clamp(int v) {
        return (byte) (v < 0 ? 0 : v > 255 ? 255 : v);
    }
}
