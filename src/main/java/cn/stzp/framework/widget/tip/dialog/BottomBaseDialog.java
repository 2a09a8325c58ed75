package cn.stzp.framework.widget.tip.dialog;

import android.content.Context;
import android.view.Gravity;

import cn.stzp.framework.widget.tip.animate.SlideBottomEnter;
import cn.stzp.framework.widget.tip.animate.SlideBottomExit;

/** A {@link BaseDialog} that sits at the bottom of the screen, full width, and slides up when shown. */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mWidthScale = 1f;
        mGravity = Gravity.BOTTOM;
        showAnim(new SlideBottomEnter());
    }

    /** Slides the content down, then dismisses. */
    public void dismissWithAnim() {
        if (mContentView != null && isShowing()) {
            playExitThenDismiss(new SlideBottomExit(), true);
        } else {
            dismiss();
        }
    }
}
