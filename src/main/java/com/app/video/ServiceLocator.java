package com.app.video;

/**
 * Finds optional provider classes by name and makes an instance of them.
 */
public class ServiceLocator {
    public static boolean isRegistered(String className) {
        if (StringUtils.isEmpty(className)) {
            return false;
        }
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** A new instance of the class, or null when it is absent or can't be made. */
    public static Object lookup(String className) {
        if (!isRegistered(className)) {
            return null;
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
