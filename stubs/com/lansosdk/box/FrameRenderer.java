// Stand-in for the LanSong SDK's FrameRenderer (decodes a video and draws its frames with GL). Unlicensed,
// it decodes nothing: it is at its end from the start.
package com.lansosdk.box;

public class FrameRenderer {

    public FrameRenderer(String path, int srcWidth, int srcHeight, int outWidth, int outHeight, DrawPadUpdateMode mode) {
    }

    public void prepare() {
    }

    public void setScaledValue(int width, int height) {
    }

    public boolean isEnd() {
        return true;
    }

    public void decodeNext() {
    }

    public long getCurrentPts() {
        return 0;
    }

    public boolean isFrameReady() {
        return false;
    }

    public void clearFrameReady() {
    }

    public void renderFrame(long ptsUs) {
    }

    public void drawLayers() {
    }

    public void swapBuffers() {
    }

    public void beginCapture() {
    }

    public void endCapture() {
    }

    public void release() {
    }
}
