/*
 * Static helpers on a file path: a check that it is a non-empty regular file, a readable size
 * text, and a delete.
 */
package com.app.video;

import java.io.File;
import java.util.Locale;

/**
 * Checks, sizes and deletes exported video files.
 */
public class VideoFileUtils {

    public static boolean isValid(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    public static String formatSize(String path) {
        double size = new File(path).length();
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB. For example, 1536
        // bytes gives "1.50KB", and a missing file has length 0 and gives "0.00B".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[i]);
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
