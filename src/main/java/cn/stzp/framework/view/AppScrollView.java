/*
 * Forwards each scroll change to one optional listener, after ScrollView has handled the change
 * itself.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that reports every scroll change to an {@link OnScollChangedListener}. */
public class AppScrollView extends ScrollView {
    private OnScollChangedListener mListener;

    public AppScrollView(Context context) {
        this(context, null);
    }

    public AppScrollView(Context context, AttributeSet attrs) {
        // Passing scrollViewStyle keeps the theme's ScrollView style when the view is inflated
        // from XML.
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public AppScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so that the view's own scroll handling is done before the listener
        // hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScollChangedListener {
        void onScrollChanged(AppScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
