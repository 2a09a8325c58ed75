/*
 * Fades the view from fully transparent to opaque, with a default of 300ms instead of the base
 * 500ms.
 */
package cn.stzp.framework.widget.tip.animate;

import android.animation.ObjectAnimator;
import android.view.View;

/** Show animation: fades in. */
public class FadeEnter extends BaseAnimatorSet {
    public FadeEnter() {
        mDuration = 300;
    }

    @Override
    public void setAnimation(View view) {
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
