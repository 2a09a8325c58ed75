/*
 * Stacks each child as a page the exact size of this view, one below another, and moves between
 * pages by scrolling vertically. scrollTo(page) animates scrollY to page times height over 500 ms
 * and then tells the listener which page it reached. mCurrentPage stores the target page so that a
 * layout with a new size can snap back onto that page.
 */
package cn.stzp.framework.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Vertical pager of full-size pages. */
public class FullViewLayout extends ViewGroup {
    private ScrollListener mListener;
    private ValueAnimator mAnimator;
    private int mCurrentPage;

    public FullViewLayout(Context context) {
        this(context, null);
    }

    public FullViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ScrollListener listener) {
        mListener = listener;
    }

    /** Scrolls to page {@code page} (clamped to the pages there are). */
    public void scrollTo(int page) {
        // Clamps the page to the range of pages. Example with 3 children: 5 becomes 2 and -1
        // becomes 0. With no children the page is 0.
        final int target = Math.max(0, Math.min(page, Math.max(0, getChildCount() - 1)));
        mCurrentPage = target;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The animation starts from the current scroll position, so a new call that interrupts an
        // old one continues smoothly from where the old one stopped.
        mAnimator = ValueAnimator.ofInt(getScrollY(), target * getHeight());
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This is View's two-argument pixel scroll, not the one-argument page method
                // above.
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // An animator that is cancelled still receives onAnimationEnd. This flag keeps a
            // cancelled animation from snapping to its target and from reporting a page.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                // Snaps exactly to the target before the listener hears of it.
                scrollTo(0, target * getHeight());
                if (mListener != null) {
                    mListener.onFinish(target);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, and every child gets exactly the same size, so
        // each page fills the view.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i is placed at a top of i times height, so page i lies at a scrollY of i times
            // height.
            child.layout(0, i * height, width, (i + 1) * height);
        }
        // When the size changes and no animation is running, the view snaps to the stored page so
        // the new height does not leave it between pages. Example: on page 2, a height change from
        // 800 to 1000 moves scrollY from 1600 to 2000.
        if (changed && (mAnimator == null || !mAnimator.isRunning())) {
            scrollTo(0, mCurrentPage * height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here means the listener is not told of a page if the view is detached partway
        // through an animation.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Told the page reached after {@link #scrollTo(int)}. */
    public interface ScrollListener {
        void onFinish(int position);
    }
}
