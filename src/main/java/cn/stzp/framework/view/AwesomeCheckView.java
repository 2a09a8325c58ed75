/*
 * Draws a round check mark that is invisible until check() is called. check() animates mProgress
 * from 0 to 1 over 600 ms. onDraw uses the first half of that progress to grow a filled circle and
 * the second half to draw the white tick along its path. Once checked, the view stays checked.
 */
package cn.stzp.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/**
 * A round check mark. {@link #check()} draws the circle filling in and the tick being drawn.
 */
public class AwesomeCheckView extends View {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private final Path mTickPart = new Path();
    private float mProgress;
    private boolean mChecked;
    /**
     * Kept so that a new check() or a detach can cancel a running animation.
     */
    private ValueAnimator mAnimator;

    public AwesomeCheckView(Context context) {
        this(context, null);
    }

    public AwesomeCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomeCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setColor(ContextCompat.getColor(context, R.color.fw_color_primary));
        mCirclePaint.setStyle(Paint.Style.FILL);
        mTickPaint.setColor(ContextCompat.getColor(context, R.color.fw_color_white));
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeCap(Paint.Cap.ROUND);
        mTickPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Plays the check animation (once checked it stays checked). */
    public void check() {
        mChecked = true;
        // Cancels any previous animation so two animators do not both write mProgress.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(600);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48dp on each side, and resolveSize lets the parent's limits win.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the updates from invalidating a view that is no longer attached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mChecked) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        // The circle grows during the first half of the progress and the tick is drawn during the
        // second half. Example: at 0.25 the circle has half its radius and there is no tick; at
        // 0.75 the circle is full and half of the tick's length is drawn.
        float circle = Math.min(1f, mProgress * 2f);
        canvas.drawCircle(cx, cy, r * circle, mCirclePaint);
        float tick = Math.max(0f, mProgress * 2f - 1f);
        if (tick <= 0) {
            return;
        }
        // The stroke width and the tick's points are taken from the radius, so the mark scales
        // with the view's size.
        mTickPaint.setStrokeWidth(r / 6f);
        mTick.reset();
        mTick.moveTo(cx - r * 0.45f, cy);
        mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        mTick.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        // The tick path is rebuilt and measured on every frame so that it follows the current
        // size.
        PathMeasure measure = new PathMeasure(mTick, false);
        mTickPart.reset();
        // Copies the part of the tick from its start up to the fraction tick of its length,
        // starting with a moveTo so the segment begins at its own start.
        measure.getSegment(0, measure.getLength() * tick, mTickPart, true);
        canvas.drawPath(mTickPart, mTickPaint);
    }
}
