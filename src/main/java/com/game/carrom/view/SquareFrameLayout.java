/*
 * A FrameLayout that makes itself square, taking the smaller of the width and height the normal
 * measure pass produced.
 */
package com.game.carrom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass runs first so measured sizes exist; children keep sizes measured
        // against the original bounds. Example: 1080 by 1920 becomes 1080 by 1080.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());

        this.setMeasuredDimension(width, width);
    }
}
