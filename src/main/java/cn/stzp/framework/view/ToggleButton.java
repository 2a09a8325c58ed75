/*
 * Draws a pill-shaped switch with a white knob and flips it on each tap. Every state change goes
 * through one setter that stores the flag, requests a redraw and tells the listener. A tap and
 * each public toggle method therefore report the new state, even when it did not change.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** An on/off switch. */
public class ToggleButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOnColor;
    private final int mOffColor;
    private boolean mToggleOn;
    private OnToggleChanged mListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnColor = ContextCompat.getColor(context, R.color.fw_color_primary);
        // The off color is fixed here, while the on color comes from the framework's primary color
        // resource.
        mOffColor = Color.parseColor("#FFDADBDA");
        setClickable(true);
        // The click handler is installed in the constructor, so taps toggle the switch without any
        // outside wiring.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    /** Flips the state and reports it. */
    public void toggle() {
        setState(!mToggleOn, true);
    }

    /** Turns on and reports it. */
    public void toggleOn() {
        setState(true, true);
    }

    /** Turns off and reports it. */
    public void toggleOff() {
        setState(false, true);
    }

    private void setState(boolean on, boolean notify) {
        mToggleOn = on;
        invalidate();
        if (notify && mListener != null) {
            mListener.onToggle(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp; resolveSize keeps an exact size from the parent and
        // caps the size at an at-most limit.
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves no area to draw, so nothing is painted.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mToggleOn ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The knob is inset from the track edge by 8% of the height. Example: an inner height of
        // 90px gives track radius 45, inset 7.2 and knob radius 37.8, with the knob centred 45px
        // in from the left when off or from the right when on.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        float cx = mToggleOn ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }

    /** Told the new state after {@link #toggle()}, {@link #toggleOn()} or {@link #toggleOff()}. */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
