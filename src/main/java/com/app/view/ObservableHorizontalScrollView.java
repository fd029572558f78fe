/*
 * Forwards each scroll change of the horizontal scroll view to one listener, together with a touch
 * flag. Any touch event sets the flag, and it stays set until the owner clears it with
 * setDragScroll(false). As a result, scrolls made in code after a touch are also reported as touch
 * unless the flag is reset first.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolls and whether they come from the user's drag. A
 * touch marks the scrolls as dragged until setDragScroll(false).
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrollChanged(ObservableHorizontalScrollView view, int x, int y, int oldx, int oldy, boolean touch);
    }

    private OnScrollListener onScrollListener;
    private boolean dragScroll;

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setDragScroll(boolean dragScroll) {
        this.dragScroll = dragScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch event sets the flag, not only a drag, and nothing here clears it when the
        // finger lifts.
        dragScroll = true;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            // The flag is passed as touch so the listener can tell drag-driven scrolls from the
            // others.
            onScrollListener.onScrollChanged(this, x, y, oldx, oldy, dragScroll);
        }
    }
}
