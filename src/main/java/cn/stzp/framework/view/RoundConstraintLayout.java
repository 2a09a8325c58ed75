/*
 * Builds a rounded-rectangle background from XML attributes when a background color is given, with
 * an optional border.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.stzp.framework.R;

/** ConstraintLayout with a rounded background. */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        // Without roundBgColor nothing is replaced, so any background from android:background
        // stays; with it, the new drawable replaces that background. The radius defaults to 0,
        // which gives square corners.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        if (a.hasValue(R.styleable.RoundConstraintLayout_roundBgColor)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(a.getColor(R.styleable.RoundConstraintLayout_roundBgColor, 0));
            bg.setCornerRadius(a.getDimension(R.styleable.RoundConstraintLayout_roundRadius, 0));
            int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundConstraintLayout_roundStrokeWidth, 0);
            // A border is drawn only for a positive width; a missing stroke color defaults to 0,
            // which is fully transparent.
            if (strokeWidth > 0) {
                bg.setStroke(strokeWidth, a.getColor(R.styleable.RoundConstraintLayout_roundStrokeColor, 0));
            }
            setBackground(bg);
        }
        a.recycle();
    }
}
