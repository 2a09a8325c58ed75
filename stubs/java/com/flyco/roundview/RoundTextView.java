// Stand-in for FlycoRoundView (com.flyco.roundview), which no reachable registry serves.
// A TextView whose background is drawn by RoundViewDelegate (fill, corner radius, stroke, pressed colours).
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        if (delegate.isStyledFromXml()) {
            delegate.setBgSelector();
        }
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // FlycoRoundView redoes the background on every layout, setting the half-height radius or
        // else calling setBgSelector; this stub redoes it only when a half-height radius changes.
        if (delegate.isRadiusHalfHeight() && delegate.getCornerRadius() != getHeight() / 2) {
            delegate.setCornerRadiusPx(getHeight() / 2);
            delegate.setBgSelector();
        }
    }
}
