/*
 * Implemented by anything that takes its stroke color as one int.
 */
package com.app.video;

public interface StrokeColorSetter {
    void setStrokeColor(int color);
}
