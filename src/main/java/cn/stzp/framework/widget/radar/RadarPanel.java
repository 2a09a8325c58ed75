/*
 * Lays found items out on a ring around the panel's centre and reveals them one after another.
 * addViews replaces the current items, adds their views hidden, and posts one delayed task per
 * item on the main thread. Each task makes its item visible with a scale-up animation. The
 * listener is told when the last item starts showing, or at once when there are no items. onLayout
 * places every item on a circle halfway between the inner radius and the panel's edge. destroy and
 * onDetachedFromWindow drop the pending tasks so no item appears after the panel is gone.
 */
package cn.stzp.framework.widget.radar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Layer over a {@link RadarView} on which the found items appear. */
public class RadarPanel extends FrameLayout {
    /**
     * Gap between item reveals, and the length of each scale animation, in milliseconds.
     */
    private static final long STEP_MS = 300;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mItemViews = new ArrayList<>();
    private int mInnerRadius;
    private RadarListener mListener;

    public RadarPanel(Context context) {
        this(context, null);
    }

    public RadarPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Radius (px) the items keep clear of, usually {@link RadarView#getInnerRadius()}. */
    public void setInnerRadius(int innerRadius) {
        mInnerRadius = innerRadius;
        requestLayout();
    }

    public void setRadarListener(RadarListener listener) {
        mListener = listener;
    }

    /** Adds the holders' views and shows them one by one. */
    public void addViews(List<RadarHolder> holders) {
        // Drops reveals still pending from an earlier call, so they cannot show views that are
        // about to be removed.
        mHandler.removeCallbacksAndMessages(null);
        for (View v : mItemViews) {
            removeView(v);
        }
        mItemViews.clear();
        if (holders == null || holders.isEmpty()) {
            if (mListener != null) {
                mListener.onView();
            }
            return;
        }
        for (RadarHolder holder : holders) {
            View view = holder.getView();
            // A view that has a parent cannot be added to another, so a holder's view reused from
            // elsewhere is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Added hidden so each item appears only when its timed reveal runs.
            view.setVisibility(INVISIBLE);
            mItemViews.add(view);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < mItemViews.size(); i++) {
            final View view = mItemViews.get(i);
            // The last flag is fixed per item, so the listener fires once, from the final reveal.
            final boolean last = i == mItemViews.size() - 1;
            // Item i appears (i + 1) × 300 ms after the call: three items show at 300, 600 and 900
            // ms, and the listener fires at 900 ms as the last animation begins.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(VISIBLE);
                    view.setScaleX(0f);
                    view.setScaleY(0f);
                    view.animate().scaleX(1f).scaleY(1f).setDuration(STEP_MS).start();
                    if (last && mListener != null) {
                        mListener.onView();
                    }
                }
            }, STEP_MS * (i + 1));
        }
    }

    /** Stops pending work and removes the items. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        for (View v : mItemViews) {
            v.animate().cancel();
            removeView(v);
        }
        mItemViews.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout positions the children first; the loop below then moves each item to its
        // place on the ring.
        super.onLayout(changed, left, top, right, bottom);
        int n = mItemViews.size();
        if (n == 0) {
            return;
        }
        float cx = (right - left) / 2f;
        float cy = (bottom - top) / 2f;
        float outer = Math.min(cx, cy);
        // The ring sits halfway between the inner radius and the edge: a 400 × 400 panel with
        // inner radius 120 gives outer 200 and radius 160. If the inner radius exceeds the edge,
        // the ring stays at the inner radius.
        float radius = mInnerRadius + Math.max(0f, outer - mInnerRadius) / 2f;
        for (int i = 0; i < n; i++) {
            View v = mItemViews.get(i);
            // An angle of -90° points straight up on screen. Items are spread evenly clockwise
            // from there with a further 20° offset, so four items sit at -70°, 20°, 110° and 200°.
            double angle = Math.toRadians(-90 + 360.0 * i / n + 20);
            // Half the measured size is subtracted so the item's centre, not its corner, lands on
            // the ring.
            int x = (int) (cx + radius * Math.cos(angle) - v.getMeasuredWidth() / 2f);
            int y = (int) (cy + radius * Math.sin(angle) - v.getMeasuredHeight() / 2f);
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /** Told when all items are shown. */
    public interface RadarListener {
        void onView();
    }
}
