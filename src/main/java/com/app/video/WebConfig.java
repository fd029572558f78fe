package com.app.video;

public class WebConfig {
    /** How strictly JS objects are checked before a page gets them. */
    public enum CheckMode {
        DEFAULT_CHECK, STRICT_CHECK
    }
}
