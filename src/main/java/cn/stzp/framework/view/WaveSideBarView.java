/*
 * Draws a column of index letters against the right edge and reports the letter under the finger
 * as it slides. Touches on that strip choose a letter by vertical position and highlight it. When
 * the view is wide enough, they also show a large bubble with that letter, and lifting or
 * cancelling clears the choice. Drawing and hit testing share the same row height and vertical
 * offset.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.stzp.framework.R;

/** Vertical index bar of letters (A–Z and # until {@link #setLetters(List)}). */
public class WaveSideBarView extends View {
    private final List<String> mLetters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor;
    private final int mSelectedColor;
    /**
     * Width in pixels of the strip at the right edge that holds the letters and accepts touches;
     * 24dp, which is 72px at density 3.
     */
    private final float mBarWidth;
    private OnTouchLetterChangeListener mListener;
    private int mChoose = -1;
    private float mTouchY;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = ContextCompat.getColor(context, R.color.fw_color_text_second);
        mSelectedColor = ContextCompat.getColor(context, R.color.fw_color_primary);
        mBarWidth = 24 * getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBubblePaint.setColor(mSelectedColor);
        mBubbleTextPaint.setColor(ContextCompat.getColor(context, R.color.fw_color_white));
        mBubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        mBubbleTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    /** Replaces the letters shown. */
    public void setLetters(List<String> letters) {
        // The letters are copied into the view's own list, and null leaves the bar empty. Any
        // highlight is cleared because its index may no longer exist.
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        mChoose = -1;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A press left of the strip is declined, so the rest of that gesture goes elsewhere and
        // the wider area of the view lets touches pass.
        if (action == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - mBarWidth) {
            return false;
        }
        mTouchY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = letterIndexAt(mTouchY);
                // The listener fires only when the row changes, so sliding within one letter
                // reports it once; clearing the choice on release lets the same letter be reported
                // again next time.
                if (index != mChoose && index >= 0) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    private int letterIndexAt(float y) {
        if (mLetters.isEmpty()) {
            return -1;
        }
        float itemHeight = itemHeight();
        float top = (getHeight() - itemHeight * mLetters.size()) / 2f;
        // Example: a height of 1800px at density 3 caps rows at 54px, so 27 letters span 1458px
        // starting at top 171. A y of 289 gives (289 − 171) / 54 ≈ 2.2, truncated to 2, which is
        // C. Touches above or below the column are clamped to the first or last letter.
        int index = (int) ((y - top) / itemHeight);
        return Math.max(0, Math.min(mLetters.size() - 1, index));
    }

    private float itemHeight() {
        if (mLetters.isEmpty()) {
            return 0;
        }
        float max = 18 * getResources().getDisplayMetrics().density;
        // Rows are at most 18dp tall and shrink to fit when the inner height divided by the letter
        // count is smaller.
        return Math.min(max, (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float top = (getHeight() - itemHeight * mLetters.size()) / 2f;
        float x = getWidth() - mBarWidth / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            mTextPaint.setColor(i == mChoose ? mSelectedColor : mNormalColor);
            mTextPaint.setFakeBoldText(i == mChoose);
            float baseline = top + itemHeight * i + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mLetters.get(i), x, baseline, mTextPaint);
        }
        // The bubble needs room left of the strip: it sits 1.5 radii left of the bar and follows
        // the finger, clamped so the circle stays inside the view.
        if (mChoose >= 0 && getWidth() > mBarWidth * 3) {
            float radius = 28 * getResources().getDisplayMetrics().density;
            float cx = getWidth() - mBarWidth - radius * 1.5f;
            float cy = Math.max(radius, Math.min(getHeight() - radius, mTouchY));
            canvas.drawCircle(cx, cy, radius, mBubblePaint);
            Paint.FontMetrics bfm = mBubbleTextPaint.getFontMetrics();
            canvas.drawText(mLetters.get(mChoose), cx, cy - (bfm.ascent + bfm.descent) / 2f, mBubbleTextPaint);
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
