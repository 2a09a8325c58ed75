package cn.stzp.framework.widget.airpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The panel ({@link AirPanel.Sub}) inside an {@link AirPanelLinearLayout}: holds the panel
 * contents and starts hidden; the owning layout shows and hides it.
 */
public class AirPanelFrameLayout extends FrameLayout implements AirPanel.Sub {

    public AirPanelFrameLayout(Context context) {
        this(context, null);
    }

    public AirPanelFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }
}
