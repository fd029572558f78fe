// Stand-in for the LanSong SDK's LayerShader (its native GL drawing and file decoder handles). The SDK is
// unlicensed, so it refuses: no decoder opens (handle 0, at its end at once) and drawing fails.
package com.lansosdk.box;

public class LayerShader {

    /** Opens a decoder for the file; 0 = refused. */
    public static long fox1(String path) {
        LSOLog.w("LayerShader: SDK unlicensed, decoder refused");
        return 0;
    }

    /** Whether the decoder has reached its end. */
    public static boolean fox4(long handle) {
        return true;
    }

    /** Closes the decoder. */
    public static void fox3(long handle) {
    }

    public static void init() {
    }

    public static void prepare() {
    }

    public static boolean begin(int x, int y, int width, int height, int mode) {
        return false;
    }

    public static boolean drawFrame(float r, float g, float b, float a, int mode) {
        return false;
    }

    public static void end() {
    }

    public static void flush() {
    }

    public static void finish() {
    }

    public static void release() {
    }
}
