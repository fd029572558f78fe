package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lansosdk.LanSongAe.codec.CodecUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of YUV420 frames, one per second of video (the decoder adds one each keyGapUs), scaled so
 * the longer side is at most THUMB_SIZE and turned by the rotation.
 */
final class BitmapCache {
    private static final int THUMB_SIZE = 240;
    private final int width;
    private final int height;
    private final int rotation;
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private byte[] rgba;

    BitmapCache(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    synchronized void begin() {
        rgba = new byte[width * height * 4];
    }

    synchronized void addFrame(byte[] yuv) {
        CodecUtils.yuvToRgba(yuv, width, rgba, width * 4, width, height);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        MathUtils.copyToBitmap(rgba, frame);
        Matrix matrix = new Matrix();
        float scale = Math.min(1.0f, (float) THUMB_SIZE / Math.max(width, height));
        matrix.postScale(scale, scale);
        if (rotation > 0) {
            matrix.postRotate(rotation);
        }
        bitmaps.add(Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true));
        frame.recycle();
    }

    synchronized void finish() {
        rgba = null;
    }

    synchronized void release() {
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
        rgba = null;
    }

    synchronized List<Bitmap> getBitmaps(int count) {
        return pick(bitmaps, count);
    }

    /** Thumbnails from startUs to endUs, taking thumbnail i as second i. */
    synchronized List<Bitmap> getBitmapsInRange(int count, long startUs, long endUs) {
        int from = (int) Math.max(0, Math.min(bitmaps.size(), startUs / 1000000L));
        int to = (int) Math.max(from, Math.min(bitmaps.size(), endUs / 1000000L + 1));
        return pick(bitmaps.subList(from, to), count);
    }

    /** count thumbnails spread evenly over list, or all of them when list holds no more than count. */
    private static List<Bitmap> pick(List<Bitmap> list, int count) {
        if (count >= list.size()) {
            return new ArrayList<>(list);
        }
        List<Bitmap> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            result.add(list.get(i * list.size() / count));
        }
        return result;
    }
}
