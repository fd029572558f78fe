package com.app.video;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Turns any text (app keys, composed names) into a fixed-length key safe for prefs and file names.
 */
public class KeyHelper {
    public static String wrap(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            return String.format("k_%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
