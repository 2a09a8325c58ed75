/*
 * Slides the view down out of its place over 250ms by animating translationY from 0.
 */
package cn.stzp.framework.widget.tip.animate;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

/** Dismiss animation of bottom dialogs: slides down out of the bottom edge. */
public class SlideBottomExit extends BaseAnimatorSet {
    public SlideBottomExit() {
        mDuration = 250;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        // The distance is the view's height once laid out, otherwise half the screen height, e.g.
        // 960px on a 1920px screen.
        float to = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels / 2.0f;
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, to));
    }
}
