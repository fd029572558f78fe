/*
 * Supplies FrameLayout params of a subtype fixed by the implementation.
 */
package com.app.video;

import android.widget.FrameLayout;

public interface LayoutParamsProvider<T extends FrameLayout.LayoutParams> {
    T getLayoutParams();
}
