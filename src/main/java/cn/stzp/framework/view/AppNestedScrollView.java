/*
 * Forwards every scroll change to a listener, together with whether a finger gesture was in
 * progress when the change happened. dispatchTouchEvent keeps mTouching up to date, and
 * onScrollChanged reads it. A fling that keeps moving after the finger lifts is therefore reported
 * with false.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/** NestedScrollView that reports scroll changes and whether they come from the user's finger ({@code triggeredByUser} is true while a touch gesture is in progress, false for programmatic scrolls such as {@code smoothScrollTo}). */
public class AppNestedScrollView extends NestedScrollView {
    private ManualScrollListener mListener;
    private boolean mTouching;

    public AppNestedScrollView(Context context) {
        this(context, null);
    }

    public AppNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setManualScrollListener(ManualScrollListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The flag is raised before super handles ACTION_DOWN, so any scroll caused while this
        // event is handled counts as a user scroll.
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // The flag is cleared only after super has handled UP or CANCEL, so a scroll produced by
        // that last event still counts as a user scroll.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onManualScroll(this, l, t, oldl, oldt, mTouching);
        }
    }

    public interface ManualScrollListener {
        void onManualScroll(NestedScrollView nsv, int l, int t, int oldL, int oldT, boolean triggeredByUser);
    }
}
