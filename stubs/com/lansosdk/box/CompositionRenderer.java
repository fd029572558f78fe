// Stand-in for the LanSong SDK's composition renderer (draws a video layer into a GL composition). It never
// draws here: the unlicensed EncoderSession refuses first.
package com.lansosdk.box;

public class CompositionRenderer {

    public CompositionRenderer(int srcWidth, int srcHeight, int width, int height, DrawPadUpdateMode mode) {
    }

    public void setVideoOption(LSOVideoOption option) {
    }

    public void init() {
    }

    public void start() {
    }

    public void setScaleType(LSOScaleType type) {
    }

    public void updateTime(long ptsUs) {
    }

    public void drawFrame() {
    }

    public void finishFrame() {
    }

    public void release() {
    }
}
