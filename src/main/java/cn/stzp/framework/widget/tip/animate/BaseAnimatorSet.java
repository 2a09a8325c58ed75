/*
 * Gives show and dismiss animations a shared builder and player. Subclasses only add their
 * property animators to mAnimatorSet in setAnimation. playOn cancels any running set, creates a
 * new one, resets the view, and applies the duration, interpolator, delay and listener before
 * starting. Subclass constructors set their own default mDuration, and the fluent setters override
 * it.
 */
package cn.stzp.framework.widget.tip.animate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/** Base of the dialog show/dismiss animations. */
public abstract class BaseAnimatorSet {
    /**
     * Applied to the whole set in playOn, so it overrides each child animator's own duration;
     * 500ms unless a subclass or duration() changes it.
     */
    protected long mDuration = 500;
    protected AnimatorSet mAnimatorSet = new AnimatorSet();
    private Interpolator mInterpolator;
    private long mDelay;
    private Animator.AnimatorListener mListener;

    /** Adds the animators for {@code view} to {@link #mAnimatorSet}. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        mDuration = duration;
        return this;
    }

    public BaseAnimatorSet delay(long delay) {
        mDelay = delay;
        return this;
    }

    public BaseAnimatorSet interpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        mListener = listener;
        return this;
    }

    /** Resets the view and plays the animation on it. */
    public void playOn(View view) {
        cancel();
        // A fresh set for each play keeps animators from earlier plays from piling up.
        mAnimatorSet = new AnimatorSet();
        // The reset runs before setAnimation, so a subclass may set its own pivot or start values
        // there without their being overwritten.
        reset(view);
        setAnimation(view);
        mAnimatorSet.setDuration(mDuration);
        if (mInterpolator != null) {
            mAnimatorSet.setInterpolator(mInterpolator);
        }
        if (mDelay > 0) {
            mAnimatorSet.setStartDelay(mDelay);
        }
        if (mListener != null) {
            mAnimatorSet.addListener(mListener);
        }
        mAnimatorSet.start();
    }

    public void cancel() {
        if (mAnimatorSet != null && mAnimatorSet.isStarted()) {
            mAnimatorSet.cancel();
        }
    }

    /** Puts the view back to its untransformed state. */
    public static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
        // Moves the pivot back to the centre using the measured size, which is 0 before the view
        // has been measured.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
    }
}
