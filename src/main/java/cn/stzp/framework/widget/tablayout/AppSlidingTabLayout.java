/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row and draws a short rounded
 * indicator under the current tab. setViewPager registers a page-change listener and builds the
 * tabs through notifyDataSetChanged. Page scrolls feed mScrollPosition and mScrollOffset to
 * onDraw, so the indicator slides between tabs. Page selection and tab clicks both go through
 * updateSelection, which restyles the tabs and scrolls the selected one toward the centre. The
 * tabs reflect the adapter only as of the last notifyDataSetChanged call.
 */
package cn.stzp.framework.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.stzp.framework.R;

/** Scrollable tab strip for a {@link ViewPager}. */
public class AppSlidingTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child; it holds the tabs in page order, so a child index equals a
     * page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSelectedColor;
    private final int mNormalColor;
    private final float mDensity;
    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * Page index and fraction (0 to 1) toward the next page, as last reported by the pager; onDraw
     * interpolates the indicator from them.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public AppSlidingTabLayout(Context context) {
        this(context, null);
    }

    public AppSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab row to at least the view's width; setWillNotDraw(false)
        // makes sure onDraw runs to draw the indicator.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
        mSelectedColor = ContextCompat.getColor(context, R.color.fw_color_primary);
        mNormalColor = ContextCompat.getColor(context, R.color.fw_color_text_second);
        mIndicatorPaint.setColor(mSelectedColor);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds to {@code viewPager} (which must have its adapter set) and builds the tabs. */
    public void setViewPager(@NonNull ViewPager viewPager) {
        // Detaching from the previous pager first means only the current pager drives this strip.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        // Removing before adding keeps the listener from being registered twice when the same
        // pager is set again.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so the selection styling is reapplied at the end.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * mDensity);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null page title gives an empty tab label.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            // Each click listener captures its own tab index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        int current = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        // The pager's current item is clamped into range; with no pages the clamp yields 0, no tab
        // exists, and only the state fields are reset.
        updateSelection(Math.max(0, Math.min(current, count - 1)));
    }

    /** Selects tab {@code position} and its page. */
    public void setCurrentTab(int position) {
        // Out-of-range positions leave the pager alone; updateSelection still restyles the tabs,
        // and no tab matches such a position.
        if (mViewPager != null && mViewPager.getAdapter() != null
                && position >= 0 && position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position);
        }
        updateSelection(position);
    }

    private void updateSelection(int position) {
        mCurrentTab = position;
        // Resetting the scroll position and offset snaps the indicator under the selected tab
        // until the pager reports more scrolling.
        mScrollPosition = position;
        mScrollOffset = 0;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mSelectedColor : mNormalColor);
            // Selected tab: primary colour, 17sp bold; the others: secondary colour, 15sp regular.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 15);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        final View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses tab positions after the pending layout, e.g. right after
            // the tabs are rebuilt.
            post(new Runnable() {
                @Override
                public void run() {
                    // Scrolls so the tab's centre lines up with the view's centre, never below 0;
                    // e.g. view width 1080 and a tab at left 900 with width 200 give 900 - 440 =
                    // 460.
                    smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tab bounds are in the row's coordinates, and the canvas is already offset by the scroll,
        // so the indicator moves with the tabs.
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        // While swiping toward the next page, both edges move linearly toward the next tab; e.g.
        // tabs at 0-200 and 200-360 with offset 0.5 give 100-280, centre 190.
        if (next != null && mScrollOffset > 0) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        // The bar is a fixed 16dp wide and 3dp tall, ends 2dp above the bottom, and is centred on
        // the interpolated tab centre.
        float indicatorWidth = 16 * mDensity;
        float center = (left + right) / 2;
        float bottom = getHeight() - 2 * mDensity;
        canvas.drawRoundRect(center - indicatorWidth / 2, bottom - 3 * mDensity,
                center + indicatorWidth / 2, bottom, 1.5f * mDensity, 1.5f * mDensity, mIndicatorPaint);
    }
}
