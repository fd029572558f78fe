package com.app.video;

import java.security.MessageDigest;

/**
 * Turns any text (app keys, composed names) into a fixed-length key safe for prefs and file names.
 */
public class KeyHelper {
    public static String wrap(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder("k_");
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "k_" + String.valueOf(text).hashCode();
        }
    }
}
