package com.lansosdk.box;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

final class FileUtils {
    private static final AtomicInteger counter = new AtomicInteger(0);

    /** A new path in the temp folder (the app's cache folder on Android); the file is not made. */
    static String createTempPath() {
        return tempPath(".tmp");
    }

    static String createTempVideoPath() {
        return tempPath(".mp4");
    }

    private static String tempPath(String suffix) {
        String name = "lso_" + System.currentTimeMillis() + "_" + counter.incrementAndGet() + suffix;
        return new File(System.getProperty("java.io.tmpdir"), name).getAbsolutePath();
    }

    static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    static boolean deleteFile(String path) {
        return delete(path);
    }
}
