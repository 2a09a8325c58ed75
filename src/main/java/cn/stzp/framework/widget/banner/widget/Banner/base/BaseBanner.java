/*
 * Hosts a full-size ViewPager with a row of indicator dots over its bottom centre, and pages
 * through a list of items that subclasses turn into views. It advances the page every five seconds
 * on the main thread. setSource stores the list, and startScroll then builds a fresh adapter and
 * the dots and starts the timer, so nothing is shown until startScroll runs. The timer runnable
 * reposts itself while there are at least two items. It is cancelled on detach and restarted on
 * attach once startScroll has been called. A tap on a page hands that page's item to the
 * OnItemClickL, and the self type T lets setSource return the subclass for chained calls.
 */
package cn.stzp.framework.widget.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.R;

/** Base of image banners. */
@SuppressWarnings("unchecked")
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends FrameLayout {
    private static final long PERIOD_MS = 5000;

    protected List<E> mDatas = new ArrayList<>();
    protected final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Bound to the main looper, so the paging runnable runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickL mOnItemClickL;
    /**
     * Set by startScroll and never cleared. It tells onAttachedToWindow whether paging should
     * resume.
     */
    private boolean mScrolling;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                // Wraps to the first page: with 3 items and page 2 showing, (2 + 1) % 3 = 0. The
                // next step is posted only after this one has run.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
                mHandler.postDelayed(this, PERIOD_MS);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(6);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /** Creates the view of page {@code position} (item {@code mDatas.get(position)}). */
    public abstract View onCreateItemView(int position);

    /** Items to show; call {@link #startScroll()} to show them. */
    public T setSource(List<E> list) {
        // The given list is stored, not copied, and null becomes an empty list. Pages and dots are
        // only rebuilt by startScroll.
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    /** Builds the pages from the items and starts the automatic paging. */
    public void startScroll() {
        // Cancels any pending step so that repeated calls do not leave two timers running.
        mHandler.removeCallbacks(mNextPage);
        mViewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        mScrolling = true;
        // Before attachment nothing is posted. onAttachedToWindow starts the timer then, since
        // mScrolling is already set.
        if (mDatas.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mNextPage, PERIOD_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling && mDatas.size() > 1) {
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, PERIOD_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        // One item or none gets no dots.
        if (mDatas.size() < 2) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        // Colours the dots for the current page right away, since onPageSelected only reports
        // later changes.
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // A new oval drawable per dot: the selected dot gets the white colour resource and the
            // others a fixed colour value.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? ContextCompat.getColor(getContext(), R.color.fw_color_white) : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating: dp(6) at density 2.75 gives 16.5, so 16 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Views are created per position on demand and removed in destroyItem, so the subclass
            // must return a new, parentless view on each call.
            View view = onCreateItemView(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was fixed when the view was built. The size check covers a shorter
                    // list swapped in by setSource since then.
                    if (mOnItemClickL != null && position < mDatas.size()) {
                        mOnItemClickL.onItemClick(mDatas.get(position));
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Told the item of a tapped page. */
    public interface OnItemClickL {
        /**
         * Receives the item typed as Object, so listeners cast it to the banner's E.
         */
        void onItemClick(Object item);
    }
}
