package cn.stzp.framework.widget.tip.animate;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Dismiss animation: the view swings down around its top-left corner as if hanging from a hinge,
 * then falls out of the screen while fading out.
 */
public class HangOver extends BaseAnimatorSet {
    public HangOver() {
        mDuration = 700;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        view.setPivotX(0);
        view.setPivotY(0);
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotation", 0, 80, 60, 80, 60, 60),
                ObjectAnimator.ofFloat(view, "translationY", 0, 0, 0, 0, 0, dm.heightPixels),
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 1, 1, 1, 0));
    }
}
