// Stand-in for hjq's TitleBar (not served): left, title and right TextViews; the side texts come from the
// leftTitle/rightTitle attributes and their clicks go to OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.video.R;

/**
 * Lays three padded TextViews at start, centre and end, with the side texts read from XML.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftView = addText(a.getString(R.styleable.TitleBar_leftTitle), Gravity.START);
        titleView = addText(null, Gravity.CENTER);
        rightView = addText(a.getString(R.styleable.TitleBar_rightTitle), Gravity.END);
        a.recycle();
    }

    private TextView addText(CharSequence text, int gravity) {
        TextView v = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        v.setText(text);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The title view gets no click listener, so onTitleClick is never called here, unlike the
     * library, which reports title taps.
     */
    public void setOnTitleBarListener(final OnTitleBarListener listener) {
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }
}
