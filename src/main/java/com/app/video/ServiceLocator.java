package com.app.video;

/**
 * Finds optional provider classes by name and makes an instance of them.
 */
public class ServiceLocator {
    public static boolean isRegistered(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A new instance of the class, or null when it is absent or can't be made. */
    public static Object lookup(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
