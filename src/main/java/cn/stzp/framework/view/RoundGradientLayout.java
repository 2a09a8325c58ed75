/*
 * Gives the layout a rounded background that fades from a start color to an end color, both read
 * from XML; without a start color the background is left alone.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.stzp.framework.R;

/** LinearLayout with a rounded, left-to-right gradient background. */
public class RoundGradientLayout extends LinearLayout {

    public RoundGradientLayout(Context context) {
        this(context, null);
    }

    public RoundGradientLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundGradientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundGradientLayout);
        if (a.hasValue(R.styleable.RoundGradientLayout_gradientStartColor)) {
            int start = a.getColor(R.styleable.RoundGradientLayout_gradientStartColor, 0);
            // A missing end color falls back to the start color, which draws a solid fill.
            int end = a.getColor(R.styleable.RoundGradientLayout_gradientEndColor, start);
            // LEFT_RIGHT runs the gradient horizontally, from the start color at the left edge to
            // the end color at the right.
            GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
            // A missing radius gives square corners.
            bg.setCornerRadius(a.getDimension(R.styleable.RoundGradientLayout_roundRadius, 0));
            setBackground(bg);
        }
        a.recycle();
    }
}
