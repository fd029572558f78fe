package com.app.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds boxes the user drags over the preview (the area to blur or cut, or a logo). A box stays
 * inside this view; its x, y, width and height are read in this view's pixels.
 */
public class DragView extends FrameLayout {
    private final List<View> mMoveLayoutList = new ArrayList<>();

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a box inflated from layoutId, spanning (left, top) to (right, bottom). The two flags are
     * false at every call and change nothing here.
     */
    public void addLayout(int layoutId, int left, int top, int right, int bottom, boolean flagA, boolean flagB) {
        View box = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams lp = new LayoutParams(right - left, bottom - top);
        lp.leftMargin = left;
        lp.topMargin = top;
        box.setOnTouchListener(new MoveListener());
        addView(box, lp);
        mMoveLayoutList.add(box);
    }

    public List<View> getmMoveLayoutList() {
        return mMoveLayoutList;
    }

    /** Shows the image file in every box. */
    public void setBG(String path) {
        for (View box : mMoveLayoutList) {
            box.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(path)));
        }
    }

    private class MoveListener implements OnTouchListener {
        private float lastX;
        private float lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.setX(Math.max(0, Math.min(v.getX() + event.getRawX() - lastX, getWidth() - v.getWidth())));
                v.setY(Math.max(0, Math.min(v.getY() + event.getRawY() - lastY, getHeight() - v.getHeight())));
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }
    }
}
