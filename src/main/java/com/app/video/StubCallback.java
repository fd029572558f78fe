/*
 * Callback hooks for start, progress and finish; each one does nothing.
 */
package com.app.video;

public class StubCallback {
    public void onStart() {}

    public void onProgress(Integer... values) {}

    public void onFinish() {}
}
