/*
 * Draws a radar screen: a tinted inner disk, three rings spread between it and the view's edge,
 * and a sweep of fading colour that turns around the centre. start runs an endless animator that
 * moves mAngle from 0 to 360 degrees every three seconds and redraws on each step. onDraw rotates
 * the canvas by that angle before drawing the sweep. The sweep's gradient is built in
 * onSizeChanged because it depends on the view's centre.
 */
package cn.stzp.framework.widget.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** Radar screen. */
public class RadarView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mInnerRadius;
    private final int mColor;
    private float mAngle;
    private ValueAnimator mAnimator;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 60 dp converted to pixels, so the inner circle keeps the same physical size across
        // screen densities.
        mInnerRadius = (int) (60 * getResources().getDisplayMetrics().density);
        mColor = ContextCompat.getColor(context, R.color.fw_color_primary);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // The rings and the inner disk use the primary colour at reduced alpha, 90 and 40 out of
        // 255.
        mRingPaint.setColor(Color.argb(90, Color.red(mColor), Color.green(mColor), Color.blue(mColor)));
        mInnerPaint.setColor(Color.argb(40, Color.red(mColor), Color.green(mColor), Color.blue(mColor)));
    }

    /** Radius of the inner circle, in px. */
    public int getInnerRadius() {
        return mInnerRadius;
    }

    /** Starts the rotating sweep. */
    public void start() {
        // A second call while the sweep runs is ignored, so only one animator drives mAngle. After
        // a cancel, a new animator is made.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(3000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        // Each new angle triggers a redraw, which is what makes the sweep turn.
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Stops the endless animator so it no longer drives redraws of a view that has left
            // the window.
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is transparent over the first three quarters of the turn and fades in to
        // alpha 120 over the last quarter, which leaves a 90° tail behind the leading edge.
        Shader sweep = new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.argb(120, Color.red(mColor), Color.green(mColor), Color.blue(mColor))},
                new float[]{0.75f, 1f});
        mSweepPaint.setShader(sweep);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // Nothing is drawn before the view has a size.
        if (outer <= 0) {
            return;
        }
        // The disk is capped at the outer radius so it never overflows a small view.
        canvas.drawCircle(cx, cy, Math.min(mInnerRadius, outer), mInnerPaint);
        for (int i = 1; i <= 3; i++) {
            // The rings split the gap between the inner and outer radius into thirds: inner 120
            // and outer 200 give rings at about 146.7, 173.3 and 200.
            float r = mInnerRadius + (outer - mInnerRadius) * i / 3f;
            if (r > 0) {
                canvas.drawCircle(cx, cy, r, mRingPaint);
            }
        }
        // save and restore keep the rotation from affecting anything drawn afterwards.
        canvas.save();
        canvas.rotate(mAngle, cx, cy);
        canvas.drawCircle(cx, cy, outer, mSweepPaint);
        canvas.restore();
    }
}
