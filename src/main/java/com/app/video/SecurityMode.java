package com.app.video;

public class SecurityMode {

    /** ASK: the page gets no bridge into the app; the WebView's own checks apply. */
    public enum Policy {
        ASK
    }
}
