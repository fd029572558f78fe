// Stand-in for jaygoo's RangeSeekBar (not served): a seek bar drawn on a plain View. It has one thumb until a
// left/right pair of values is set, then two; dragging a thumb reports through OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a grey track with a coloured span from left to right and one or two thumbs; touches map x
 * to a clamped value and move the nearer thumb.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int progressColor = 0xff4bd962;
    private int progressDefaultColor = 0xffd7d7d7;
    private float min = 0, max = 100, left = 0, right = 0;
    private boolean range;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    /**
     * Only the thumb size is set here; XML attributes are ignored in this stub, while the library
     * reads its rsb_ attributes for colours, range and mode.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressDefaultColor(int color) {
        progressDefaultColor = color;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the range min..max. */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        left = clamp(left);
        right = clamp(right);
        invalidate();
    }

    /** Sets both thumbs (two-thumb bar). */
    public void setValue(float leftValue, float rightValue) {
        range = true;
        left = clamp(leftValue);
        right = Math.max(left, clamp(rightValue));
        changed(false);
    }

    /** Sets the one thumb (one-thumb bar). */
    public void setValue(float value) {
        range = false;
        left = min;
        right = clamp(value);
        changed(false);
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    private float xOf(float value) {
        float w = getWidth() - 2 * radius;
        return radius + (max > min ? (value - min) / (max - min) * w : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(progressDefaultColor);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(progressColor);
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        if (range) {
            canvas.drawCircle(xOf(left), y, radius, paint);
        }
        canvas.drawCircle(xOf(right), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = getWidth() - 2 * radius;
        float value = clamp(min + (event.getX() - radius) / (w > 0 ? w : 1) * (max - min));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = range && Math.abs(value - left) < Math.abs(value - right);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    left = Math.min(value, right);
                } else {
                    right = Math.max(value, left);
                }
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
