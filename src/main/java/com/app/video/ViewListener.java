package com.app.video;

/**
 * Tap on a ShowView.
 */
public interface ViewListener {
    void onClick();
}
