/*
 * Lays loading, empty, error and location panels over the page's own content inside one frame.
 * Each panel is built on first use and added as a full-size child that starts hidden. It is shown
 * by hiding the other panels and bringing it to the front, and showContent hides them all so the
 * content below is seen again. Taps on the error and location panels go to one retry listener and
 * taps on the empty panel go to the empty listener. Both listeners are looked up at click time, so
 * they may be set before or after the panels exist.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;

/** Page wrapper with one content and four states laid over it. */
public class MultiplePageView extends FrameLayout {

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mLocationView;
    private OnClickListener mRetryListener;
    private OnClickListener mEmptyListener;

    public MultiplePageView(Context context) {
        this(context, null);
    }

    public MultiplePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiplePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called when the error or location state is tapped. */
    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    /** Called when the empty state is tapped. */
    public void setEmptyViewClickListener(OnClickListener listener) {
        mEmptyListener = listener;
    }

    /** Replaces the default empty state with {@code view} (attached full size). */
    public void setEmptyView(View view) {
        // The replacement keeps the old empty panel's visibility, so swapping it while the empty
        // state is on screen leaves the new panel showing on top.
        boolean showing = mEmptyView != null && mEmptyView.getVisibility() == VISIBLE;
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = prepareStateView(view, R.id.fw_multiple_page_empty, true);
        mEmptyView.setVisibility(showing ? VISIBLE : GONE);
        if (showing) {
            mEmptyView.bringToFront();
        }
    }

    public void showContent() {
        hideStates(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout box = newStateBox();
            box.addView(new ProgressBar(getContext()));
            box.addView(newStateText("加载中..."));
            // Built once; later calls reuse the same panel.
            mLoadingView = prepareStateView(box, R.id.fw_multiple_page_loading, false);
        }
        showState(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            LinearLayout box = newStateBox();
            box.addView(newStateText("暂无数据"));
            mEmptyView = prepareStateView(box, R.id.fw_multiple_page_empty, true);
        }
        showState(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            LinearLayout box = newStateBox();
            box.addView(newStateText("网络异常，点击重试"));
            mErrorView = prepareStateView(box, R.id.fw_multiple_page_error, false);
            mErrorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryListener != null) {
                        mRetryListener.onClick(v);
                    }
                }
            });
        }
        showState(mErrorView);
    }

    public void showLocation() {
        if (mLocationView == null) {
            LinearLayout box = newStateBox();
            box.addView(newStateText("定位失败，点击重试"));
            mLocationView = prepareStateView(box, R.id.fw_multiple_page_location, false);
            mLocationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryListener != null) {
                        mRetryListener.onClick(v);
                    }
                }
            });
        }
        showState(mLocationView);
    }

    /**
     * Hiding the others first and then bringing the chosen panel to the front keeps it above the
     * content and above any panel added later.
     */
    private void showState(View state) {
        hideStates(state);
        state.setVisibility(VISIBLE);
        state.bringToFront();
    }

    private void hideStates(View except) {
        // Panels not yet built are null and skipped; the content child is not in this list, so it
        // stays visible beneath whatever panel is up.
        View[] states = {mLoadingView, mEmptyView, mErrorView, mLocationView};
        for (View v : states) {
            if (v != null && v != except) {
                v.setVisibility(GONE);
            }
        }
    }

    private View prepareStateView(View view, int id, boolean isEmpty) {
        // A view can have only one parent, so a view passed to setEmptyView is detached from its
        // old container before it is added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // An id set by the caller is kept; only a view without one gets the state id.
        if (view.getId() == NO_ID) {
            view.setId(id);
        }
        // A panel without its own background gets the page color so the content underneath does
        // not show through.
        if (view.getBackground() == null) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fw_color_page_bg));
        }
        // Clickable panels take the taps meant for the content beneath, so the loading panel,
        // which has no listener, simply blocks them.
        view.setClickable(true);
        if (isEmpty) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEmptyListener != null) {
                        mEmptyListener.onClick(v);
                    }
                }
            });
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private LinearLayout newStateBox() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        return box;
    }

    private TextView newStateText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.fw_color_text_hint));
        // 12dp converted to pixels; for example, density 3 gives 36px of padding on every side.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }
}
