package com.app.video;

public class UrlConstants {
    /** Shown when a web screen is started without an address. */
    public static final String DEFAULT_URL = "about:blank";
}
