package cn.stzp.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that is shown (expanded) or hidden (collapsed). It starts in the state its XML
 * visibility gives (visible = expanded); {@link #toggle()} switches.
 */
public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Expands when collapsed, collapses when expanded. */
    public void toggle() {
        setVisibility(isExpand() ? GONE : VISIBLE);
    }

    public boolean isExpand() {
        return getVisibility() == VISIBLE;
    }
}
