/*
 * Holds the CheckMode enum, whose single constant is STRICT_CHECK.
 */
package com.app.video;

public class WebConfig {
    public enum CheckMode {
        STRICT_CHECK
    }
}
