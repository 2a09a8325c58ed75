/*
 * Places a fixed-height header above a single content child and shifts both down by mOffset to
 * show pull-to-refresh progress. Touches are intercepted once a downward drag passes the touch
 * slop while the content is at its top. onTouchEvent then turns half the finger distance into
 * mOffset. A release at or past the header height calls startRefresh, which pins the header open
 * and notifies the listener. Only finishRefresh clears the refreshing state, and every setOffset
 * call requests a layout so onLayout repositions both views.
 */
package cn.stzp.framework.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/** Pull-to-refresh container around one scrolling child (the list). */
public class AppRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(AppRefreshLayout refreshLayout);
    }

    private final TextView mHeader;
    /**
     * Header height in pixels, 50dp; also the pull offset needed to trigger a refresh.
     */
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDragging;
    /**
     * How far the header and content are pushed down; never negative, and 0 keeps the header above
     * the top edge.
     */
    private int mOffset;

    public AppRefreshLayout(Context context) {
        this(context, null);
    }

    public AppRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.GRAY);
        mHeader.setText("下拉刷新");
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as if the user had pulled (also when pulling is disabled). */
    public void autoRefresh() {
        // Goes through the same guard as a pull, so it does nothing while a refresh is already
        // running.
        startRefresh();
    }

    /** Ends the running refresh (if any) and hides the header. */
    public void finishRefresh() {
        // Clears the flag unconditionally, so calling this with no refresh running just resets the
        // header text and offset.
        mRefreshing = false;
        mHeader.setText("下拉刷新");
        setOffset(0);
    }

    private void startRefresh() {
        // Keeps a second pull or autoRefresh from notifying the listener twice for one refresh.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        setOffset(mHeaderHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    /**
     * The content is the first child that is not the header created in the constructor; returns
     * null when only the header exists.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentCanScrollUp() {
        View content = getContent();
        // canScrollVertically(-1) is true while the list can still scroll toward its top, and then
        // the pull belongs to the list.
        return content != null && content.canScrollVertically(-1);
    }

    private void setOffset(int offset) {
        mOffset = Math.max(0, offset);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or disabled, touches pass straight to the content.
        if (!mEnableRefresh || mRefreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Each new gesture starts undecided; onTouchEvent also clears mDragging on
                // release.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop, with the list already at its top, is
                // taken; e.g. with a 24px slop the finger must be more than 24px below the press.
                if (ev.getY() - mDownY > mTouchSlop && !contentCanScrollUp()) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the content receives CANCEL and the rest of the gesture goes to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the press; returning true keeps the following
                // moves coming here.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger travel from the press, which gives resistance;
                // e.g. with a 150px header, the finger must travel 300px to arm a refresh.
                int offset = (int) ((ev.getY() - mDownY) / 2);
                mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A CANCEL never starts a refresh, even after a long enough pull; the header
                // springs back instead.
                if (mOffset >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured first so its size can stand in for a non-exact height or an
        // unspecified width, then measured again exactly to fill the chosen size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = getContent();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The header is always full width and exactly mHeaderHeight tall, whatever the offset.
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The header's bottom sits at mOffset, so with offset 0 it spans -mHeaderHeight to 0,
        // outside the visible area.
        mHeader.layout(0, mOffset - mHeaderHeight, width, mOffset);
        View content = getContent();
        if (content != null) {
            // The content keeps its measured height and only moves down by mOffset, so while
            // pulled its bottom slides past this view's bottom.
            content.layout(0, mOffset, width, mOffset + content.getMeasuredHeight());
        }
    }
}
