/*
 * Empty marker interface; it declares no methods to call.
 */
package com.app.video;

public interface BaseCallback {
}
