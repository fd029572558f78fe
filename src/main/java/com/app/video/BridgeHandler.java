/*
 * Single-method callback that acts on a target of type T.
 */
package com.app.video;

public interface BridgeHandler<T> {
    void handle(T target);
}
