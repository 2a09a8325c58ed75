/*
 * Shows a recording timer between two mirrored rows of ten bars that scroll with the latest
 * loudness. refreshUI shifts the level history one step and appends the newest value, and resetUI
 * flattens it. onDraw draws each level as a bar on both sides of the text. The levels are guarded
 * by a lock, the text is volatile, and both updates end in postInvalidate, so they may be called
 * from a thread other than the UI thread.
 */
package cn.stzp.framework.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import cn.stzp.framework.R;

/** Recording indicator. */
public class LineWaveVoiceView extends View {
    private static final int BARS = 10;
    /**
     * Loudness in dB that maps to a full-height bar; louder values are capped.
     */
    private static final float MAX_DB = 90f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar heights from 0 to 1, with the oldest at index 0 and the newest at the last index.
     */
    private final float[] mLevels = new float[BARS];
    private volatile String mText = "0:00";

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarPaint.setColor(ContextCompat.getColor(context, R.color.fw_color_primary));
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.fw_color_text_main));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /** Shows {@code time} seconds and adds a bar for {@code db}. */
    public void refreshUI(int time, float db) {
        synchronized (mLevels) {
            // Drops the oldest level and moves the rest down one place to make room.
            System.arraycopy(mLevels, 1, mLevels, 0, BARS - 1);
            // Normalised and clamped: 45 dB gives 0.5, 100 dB gives 1 and negative values give 0.
            mLevels[BARS - 1] = Math.max(0f, Math.min(1f, db / MAX_DB));
        }
        // Minutes and zero-padded seconds: 75 gives "1:15".
        mText = String.format(Locale.US, "%d:%02d", time / 60, time % 60);
        postInvalidate();
    }

    /** Back to 0:00 and flat bars. */
    public void resetUI() {
        synchronized (mLevels) {
            for (int i = 0; i < BARS; i++) {
                mLevels[i] = 0f;
            }
        }
        mText = "0:00";
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // With wrap_content the view asks for 220 × 40 dp; resolveSize honours exact and at-most
        // sizes from the parent.
        setMeasuredDimension(resolveSize((int) (220 * density), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float cy = h / 2f;
        // The text space is sized on "00:00" plus 16 dp, so the bars stay put as the timer text
        // changes width.
        float textWidth = mTextPaint.measureText("00:00") + 16 * getResources().getDisplayMetrics().density;
        float side = (w - textWidth) / 2f;
        float step = side / BARS;
        float minBar = h * 0.1f;
        synchronized (mLevels) {
            for (int i = 0; i < BARS; i++) {
                // Bars run from 10% of the height at level 0 to 80% at level 1: in a 120 px view,
                // from 12 px to 96 px.
                float half = (minBar + (h * 0.8f - minBar) * mLevels[i]) / 2f;
                // Right side: newest next to the text; left side mirrors it.
                float xr = w - side + step * (BARS - 1 - i) + step / 2f;
                // Index BARS - 1 lands step / 2 from the text area on each side, and index 0 sits
                // at the outer edge of each side.
                float xl = side - step * (BARS - 1 - i) - step / 2f;
                canvas.drawLine(xr, cy - half, xr, cy + half, mBarPaint);
                canvas.drawLine(xl, cy - half, xl, cy + half, mBarPaint);
            }
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the average of ascent and descent centres the text vertically on cy.
        canvas.drawText(mText, w / 2f, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
