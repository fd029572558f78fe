package com.lansosdk.box;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.RandomAccessFile;

final class MathUtils {

    static long abs(long value) {
        return Math.abs(value);
    }

    /** Rounds up to a multiple of 16, as encoders want. */
    static int alignSize(int value) {
        return (value + 15) / 16 * 16;
    }

    static byte[] allocate(int size) {
        return new byte[size];
    }

    static void copy(byte[] src, int srcPos, byte[] dst, int dstPos, int length) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    /** rgba holds 4 bytes per pixel in R, G, B, A order, a row after another. */
    static void copyToBitmap(byte[] rgba, Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * 4;
            pixels[i] = (rgba[o + 3] & 0xff) << 24 | (rgba[o] & 0xff) << 16 | (rgba[o + 1] & 0xff) << 8 | (rgba[o + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Scales width x height down to fit inside maxWidth x maxHeight, keeping the aspect; never up. */
    static Size fitSize(int width, int height, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale >= 1.0f) {
            return new Size(width, height);
        }
        return new Size(Math.round(width * scale), Math.round(height * scale));
    }

    static Size getCompressSize(int srcWidth, int srcHeight, int width, int height) {
        return fitSize(srcWidth, srcHeight, width, height);
    }

    /** Reads the YUV420 frame at index of a slice file into out. */
    static void readFrame(String path, byte[] out, int index, int width, int height) {
        int frameSize = width * height * 3 / 2;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            file.seek((long) index * frameSize);
            file.readFully(out, 0, Math.min(out.length, frameSize));
        } catch (IOException e) {
            LSOLog.e("slice read failed: " + e);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
