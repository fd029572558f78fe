/*
 * Declares an empty generic interface with no methods.
 */
package com.app.video;

public interface ViewSpec<T> {
}
