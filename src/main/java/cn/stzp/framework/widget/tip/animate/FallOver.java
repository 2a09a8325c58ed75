/*
 * Drops the view from half a screen above its place, overshooting 30px down and 10px back up
 * before settling, over 600ms.
 */
package cn.stzp.framework.widget.tip.animate;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

/** Show animation: drops in from above the screen and settles, fading in. */
public class FallOver extends BaseAnimatorSet {
    public FallOver() {
        mDuration = 600;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        // E.g. heightPixels 2000 starts at -1000. Keyframes are evenly spaced, so alpha reaches 1
        // within the first third (200ms of 600).
        float from = -dm.heightPixels / 2.0f;
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", from, 30, -10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1));
    }
}
