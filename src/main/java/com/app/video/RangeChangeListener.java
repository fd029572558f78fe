package com.app.video;

import com.jaygoo.widget.OnRangeChangedListener;

/**
 * The editor's seek bar listener.
 */
public interface RangeChangeListener extends OnRangeChangedListener {
}
