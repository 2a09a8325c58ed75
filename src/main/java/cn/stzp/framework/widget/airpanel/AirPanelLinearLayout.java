/*
 * Lays its children out vertically and shows or hides the first AirPanel.Sub found among its
 * descendants as an in-layout panel. It also guesses from window geometry whether the soft
 * keyboard is up. A global-layout watcher, registered only while the view is attached, turns each
 * layout pass into a keyboard shown/hidden decision, and a change to shown closes the panel.
 * openPanel asks the host to hide the keyboard before it shows the panel, through the
 * PanelListener given to setup. Panel and keyboard changes reach the OnStateChangedListener only
 * when the state actually flips.
 */
package cn.stzp.framework.widget.airpanel;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/** Vertical LinearLayout acting as {@link AirPanel.Boss}. */
public class AirPanelLinearLayout extends LinearLayout implements AirPanel.Boss {
    private AirPanel.PanelListener mPanelListener;
    private AirPanel.OnStateChangedListener mStateListener;
    private View mPanel;
    /**
     * Last keyboard state acted on. It starts false, so a first layout with no keyboard produces
     * no callback.
     */
    private boolean mKeyboardShown;
    private final Rect mVisibleFrame = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener mKeyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(mVisibleFrame);
            // Height hidden below the visible window frame. With a 2000 px display the threshold
            // is 500 px, so an 800 px keyboard counts as shown and a 120 px bottom inset does not.
            int covered = root.getHeight() - mVisibleFrame.bottom;
            onKeyboardChanged(covered > getResources().getDisplayMetrics().heightPixels / 4);
        }
    };

    public AirPanelLinearLayout(Context context) {
        this(context, null);
    }

    public AirPanelLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean isOpen() {
        View panel = findPanel();
        return panel != null && panel.getVisibility() == VISIBLE;
    }

    @Override
    public void openPanel() {
        View panel = findPanel();
        if (panel == null) {
            return;
        }
        // The keyboard is asked to hide even when the panel is already visible; the state callback
        // below fires only on a real change.
        if (mPanelListener != null) {
            mPanelListener.requestHideSoftKeyboard();
        }
        if (panel.getVisibility() != VISIBLE) {
            panel.setVisibility(VISIBLE);
            if (mStateListener != null) {
                mStateListener.onPanelStateChanged(true);
            }
        }
    }

    @Override
    public void closePanel() {
        View panel = findPanel();
        if (panel != null && panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            if (mStateListener != null) {
                mStateListener.onPanelStateChanged(false);
            }
        }
    }

    @Override
    public void setup(AirPanel.PanelListener panelListener) {
        mPanelListener = panelListener;
    }

    @Override
    public void setOnStateChangedListener(AirPanel.OnStateChangedListener listener) {
        mStateListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the watcher after every layout pass of this tree while the view is attached. It is
        // removed again on detach.
        getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardWatcher);
        super.onDetachedFromWindow();
    }

    private void onKeyboardChanged(boolean shown) {
        if (shown == mKeyboardShown) {
            return;
        }
        mKeyboardShown = shown;
        if (shown) {
            // The keyboard replaces the panel.
            closePanel();
        }
        // When the keyboard appears, closePanel has already reported onPanelStateChanged(false),
        // so listeners see that before onSoftKeyboardStateChanged(true).
        if (mStateListener != null) {
            mStateListener.onSoftKeyboardStateChanged(shown);
        }
    }

    private View findPanel() {
        // The cached panel is kept until it loses its parent, and then the tree is searched again.
        // A null result is searched again on every call.
        if (mPanel == null || mPanel.getParent() == null) {
            mPanel = findSub(this);
        }
        return mPanel;
    }

    /**
     * Depth-first in child order. It returns the first Sub met without looking inside it, or null
     * if there is none.
     */
    private static View findSub(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AirPanel.Sub) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findSub((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
