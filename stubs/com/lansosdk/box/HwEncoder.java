// Stand-in for the LanSong SDK's HwEncoder (hardware encoder with GL thumbnail capture). It never encodes here:
// the unlicensed EncoderSession refuses first, so there are no thumbnails.
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class HwEncoder {

    public void init() {
    }

    public void beginCapture() {
    }

    public void endCapture() {
    }

    public void finish() {
    }

    public void release() {
    }

    public List<Bitmap> getBitmaps(int count) {
        return new ArrayList<>();
    }

    public List<Bitmap> getBitmapsInRange(int count, long startUs, long endUs) {
        return new ArrayList<>();
    }
}
