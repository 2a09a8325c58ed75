package cn.stzp.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts up to a number: {@link #setNumberText(int)} sets the target (the text
 * shows 0 until played), {@link #play()} counts from 0 to it; the text ends on the target.
 */
public class DynamicNumberTextView extends TextView {
    private int mNumber;
    private ValueAnimator mAnimator;

    public DynamicNumberTextView(Context context) {
        this(context, null);
    }

    public DynamicNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberText(int number) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mNumber = number;
        setText("0");
    }

    /** Counts up from 0 to the number set. */
    public void play() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(0, mNumber);
        mAnimator.setDuration(1500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            setText(String.valueOf(mNumber));
        }
        super.onDetachedFromWindow();
    }
}
