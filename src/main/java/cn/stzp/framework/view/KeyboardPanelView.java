/*
 * Wraps its children in a frame that watches each layout pass of the window and tells a listener
 * when the soft keyboard appears or disappears. The watcher is registered only while the view is
 * attached. It measures how much of the root view the visible window frame leaves uncovered and
 * passes a shown/hidden verdict to a method that reports only changes.
 */
package cn.stzp.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** Container that notices the soft keyboard. */
public class KeyboardPanelView extends FrameLayout {
    private SimpleKeyboardListener mListener;
    private boolean mKeyboardShown;
    private final Rect mVisibleFrame = new Rect();
    /**
     * Runs after every layout pass of the view tree. Example: root height 2400, visible frame
     * bottom 1500 and display height 2400 give covered 900, which is above the 600 threshold, so
     * the keyboard counts as shown.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mKeyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(mVisibleFrame);
            int covered = root.getHeight() - mVisibleFrame.bottom;
            onKeyboardChanged(covered > getResources().getDisplayMetrics().heightPixels / 4);
        }
    };

    public KeyboardPanelView(Context context) {
        this(context, null);
    }

    public KeyboardPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(SimpleKeyboardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardWatcher);
        super.onDetachedFromWindow();
    }

    private void onKeyboardChanged(boolean shown) {
        // Only transitions are reported; since the flag starts false, a first hidden verdict calls
        // nothing.
        if (shown == mKeyboardShown) {
            return;
        }
        mKeyboardShown = shown;
        if (mListener != null) {
            if (shown) {
                mListener.onKeyboardShow();
            } else {
                mListener.onKeyboardHide();
            }
        }
    }

    /** Keyboard callbacks; override the ones needed. */
    public static class SimpleKeyboardListener {
        public void onKeyboardShow() {
        }

        public void onKeyboardHide() {
        }
    }
}
