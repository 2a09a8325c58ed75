package cn.stzp.framework.widget.tip.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.stzp.framework.R;
import cn.stzp.framework.widget.tip.animate.BaseAnimatorSet;

/** Base of the framework dialogs. */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    /** The view returned by {@link #onCreateView()}. */
    protected View mContentView;
    protected float mWidthScale = 0.88f;
    protected float mHeightScale = 0f;
    protected int mGravity = Gravity.CENTER;
    private boolean mDimEnabled = true;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mIsDismissAnimating;
    private boolean mDismissNow;

    public BaseDialog(Context context) {
        super(context, R.style.FwBaseDialog);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    /** Builds the content view. Called once, from onCreate. */
    public abstract View onCreateView();

    /** Called right after {@link #onCreateView()} with the view it returned. */
    public void onViewCreated(View view) {
    }

    /** Fills the content before each show. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
        onViewCreated(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window != null) {
            int width = mWidthScale <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (mWidthScale >= 1 ? ViewGroup.LayoutParams.MATCH_PARENT
                    : (int) (mDisplayMetrics.widthPixels * mWidthScale));
            int height = mHeightScale <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (mHeightScale >= 1 ? ViewGroup.LayoutParams.MATCH_PARENT
                    : (int) (mDisplayMetrics.heightPixels * mHeightScale));
            window.setLayout(width, height);
            window.setGravity(mGravity);
            if (mDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        mIsDismissAnimating = false;
        if (mShowAnim != null && mContentView != null) {
            mShowAnim.playOn(mContentView);
        }
    }

    /** Width as a fraction of the screen width; 0 wraps the content, 1 fills the screen. */
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    /** Height as a fraction of the screen height; 0 (default) wraps the content. */
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    /** Whether the screen behind the dialog is dimmed (default true). */
    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    /** Animation played on the content each time the dialog is shown (null = none). */
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    /** Animation played on the content before the dialog goes away (null = none). */
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    /**
     * Dismisses the dialog; with a dismiss animation set, the window goes when the animation ends.
     */
    @Override
    public void dismiss() {
        if (!mDismissNow && mDismissAnim != null && mContentView != null && isShowing()) {
            playExitThenDismiss(mDismissAnim, false);
        } else {
            superDismiss();
        }
    }

    /** Plays {@code anim} on the content, then removes the window. */
    protected void playExitThenDismiss(BaseAnimatorSet anim, final boolean viaDismiss) {
        if (mIsDismissAnimating) {
            return;
        }
        mIsDismissAnimating = true;
        anim.listener(new AnimatorListenerAdapter() {
            private boolean mDone;

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                finish();
            }

            private void finish() {
                if (mDone) {
                    return;
                }
                mDone = true;
                mIsDismissAnimating = false;
                if (viaDismiss) {
                    mDismissNow = true;
                    try {
                        dismiss();
                    } finally {
                        mDismissNow = false;
                    }
                } else {
                    superDismiss();
                }
            }
        });
        anim.playOn(mContentView);
    }

    /** Removes the window at once, without any animation. */
    protected void superDismiss() {
        super.dismiss();
    }
}
