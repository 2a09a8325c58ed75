package cn.stzp.framework.widget.tip.animate;

import android.animation.ObjectAnimator;
import android.view.View;

/** Show animation: fades in while swinging left and right around the centre. */
public class Swing extends BaseAnimatorSet {
    public Swing() {
        mDuration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 1, 1, 1, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0));
    }
}
