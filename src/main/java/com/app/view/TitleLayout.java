/*
 * Builds a horizontal bar in code: a centered title that fills the spare width, and a fixed-text
 * action label on the right whose click handler the owner sets.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The editor's title bar: a title and the export action on the right.
 */
public class TitleLayout extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title take all the width the action label leaves.
        addView(tvTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tvRight = new TextView(context);
        tvRight.setText("导出");
        tvRight.setGravity(Gravity.CENTER);
        // The padding is given in raw pixels, not dp, so the label's touch area changes with
        // screen density.
        tvRight.setPadding(40, 0, 40, 0);
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
