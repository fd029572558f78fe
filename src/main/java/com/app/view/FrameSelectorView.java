package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.video.R;

/**
 * The cut range over the timeline thumbnails, in timeline pixels: a handle before the start, one
 * after the end and a frame between. The body begins one handle width from the view's left.
 */
public class FrameSelectorView extends View {
    private final Paint paint = new Paint();
    private final int handleWidth;
    private int bodyLeft;
    private int bodyRight;

    public FrameSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.editOringeColor));
        handleWidth = (int) getResources().getDimension(R.dimen.cutter_left_width);
    }

    /** The whole video is selected until a mark is set. */
    public void setBodyWidth(int width) {
        bodyLeft = 0;
        bodyRight = width;
        invalidate();
    }

    public void setStartPosition(int x) {
        bodyLeft = x;
        invalidate();
    }

    public void setEndPosition(int x) {
        bodyRight = x;
        invalidate();
    }

    public int getBodyLeft() {
        return bodyLeft;
    }

    public int getBodyRight() {
        return bodyRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        int line = Math.max(handleWidth / 4, 2);
        int left = handleWidth + bodyLeft;
        int right = handleWidth + bodyRight;
        canvas.drawRect(bodyLeft, 0, left, h, paint);
        canvas.drawRect(right, 0, right + handleWidth, h, paint);
        canvas.drawRect(left, 0, right, line, paint);
        canvas.drawRect(left, h - line, right, h, paint);
    }
}
