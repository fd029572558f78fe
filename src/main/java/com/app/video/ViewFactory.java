/*
 * Builds a ViewSpec from a prototype at a given width and height, and redeclares equals and
 * hashCode in its contract.
 */
package com.app.video;

import android.content.Context;

public interface ViewFactory<T> extends CacheEntry {
    ViewSpec<T> createView(Context context, ViewSpec<T> prototype, int width, int height);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
