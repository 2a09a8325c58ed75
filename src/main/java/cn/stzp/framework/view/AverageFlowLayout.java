/*
 * Lays children out left to right and starts a new row when the next child would not fit. When the
 * width is bounded, each row is stretched so its children fill the whole width. onMeasure groups
 * the children into mRows and widens them, and onLayout then places those same rows, so layout
 * depends on measure having run first. The same 10dp gap separates children within a row and
 * separates one row from the next.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Flow layout whose rows are filled evenly. */
public class AverageFlowLayout extends ViewGroup {
    /**
     * A 10dp spacing, used both between children in a row and between rows.
     */
    private final int mGap;
    private final List<List<View>> mRows = new ArrayList<>();

    public AverageFlowLayout(Context context) {
        this(context, null);
    }

    public AverageFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AverageFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, so all children share one row and no row is
        // stretched.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        mRows.clear();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The child's width is capped here only to decide where rows break; the child's
            // measured width is left unchanged.
            int w = Math.min(child.getMeasuredWidth(), available);
            int needed = row.isEmpty() ? w : rowWidth + mGap + w;
            // A child is always added to the row even if it alone is wider than the space, so no
            // row is ever empty.
            if (!row.isEmpty() && needed > available) {
                mRows.add(row);
                row = new ArrayList<>();
                needed = w;
            }
            row.add(child);
            rowWidth = needed;
        }
        if (!row.isEmpty()) {
            mRows.add(row);
        }

        int height = getPaddingTop() + getPaddingBottom();
        int maxRowWidth = 0;
        for (int r = 0; r < mRows.size(); r++) {
            List<View> views = mRows.get(r);
            int used = 0;
            int rowHeight = 0;
            for (View v : views) {
                used += v.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, v.getMeasuredHeight());
            }
            used += mGap * (views.size() - 1);
            maxRowWidth = Math.max(maxRowWidth, used);
            // Rows are stretched only when the width is bounded and the row is narrower than the
            // space. Integer division can leave a few pixels unused at the row's end. Example:
            // space 1000, children 300 and 400, gap 30: used is 730, extra is 135, so the children
            // become 435 and 535, and 435 + 30 + 535 = 1000. The height is kept exactly as it was
            // measured.
            if (available != Integer.MAX_VALUE && used < available) {
                // Share the free space of the row equally.
                int extra = (available - used) / views.size();
                for (View v : views) {
                    v.measure(MeasureSpec.makeMeasureSpec(v.getMeasuredWidth() + extra, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            }
            // The gap is added only between rows, so no gap appears above the first row.
            height += rowHeight + (r > 0 ? mGap : 0);
        }
        // An EXACTLY width, or an AT_MOST width with at least one row, takes the full width
        // offered. Otherwise the width is the widest row before stretching, plus padding.
        int width = widthMode == MeasureSpec.EXACTLY || (widthMode == MeasureSpec.AT_MOST && !mRows.isEmpty())
                ? widthSize : maxRowWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (List<View> row : mRows) {
            int left = getPaddingLeft();
            int rowHeight = 0;
            for (View v : row) {
                v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
                left += v.getMeasuredWidth() + mGap;
                rowHeight = Math.max(rowHeight, v.getMeasuredHeight());
            }
            // The gap added after the last row has no effect, because no row follows it.
            top += rowHeight + mGap;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params wrap their content.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
