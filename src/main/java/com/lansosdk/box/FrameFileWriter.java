package com.lansosdk.box;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Appends frames to one slice file, unbuffered so frames written can be read back at once. The file is
 * made on the first write.
 */
final class FrameFileWriter {
    private final String path;
    private FileOutputStream out;

    FrameFileWriter(String path) {
        this.path = path;
    }

    void write(byte[] frame) {
        try {
            if (out == null) {
                out = new FileOutputStream(path);
            }
            out.write(frame);
        } catch (IOException e) {
            LSOLog.e("slice write failed: " + e);
        }
    }

    void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                LSOLog.e("slice close failed: " + e);
            }
            out = null;
        }
    }
}
