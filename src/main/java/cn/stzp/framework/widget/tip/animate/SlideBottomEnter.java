/*
 * Slides the view up from below into place over 250ms by animating translationY to 0.
 */
package cn.stzp.framework.widget.tip.animate;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

/** Show animation of bottom dialogs: slides up from the bottom edge. */
public class SlideBottomEnter extends BaseAnimatorSet {
    public SlideBottomEnter() {
        mDuration = 250;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        // Uses the view's own height once it is laid out; before its first layout the height is 0,
        // so half the screen is used, e.g. 960px of 1920.
        float from = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels / 2.0f;
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", from, 0));
    }
}
