/*
 * Declares a single-method callback interface that receives a message string.
 */
package com.app.video;

public class Callbacks {
    public interface MessageListener {
        void onMessage(String message);
    }
}
