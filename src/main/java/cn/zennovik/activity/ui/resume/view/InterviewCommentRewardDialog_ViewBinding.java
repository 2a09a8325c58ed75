package cn.zennovik.activity.ui.resume.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

/**
 * Wires InterviewCommentRewardDialog to its layout for ButterKnife. It binds the amount text view
 * and sends the acknowledge button's clicks to onViewClicked through a debouncing listener. unbind
 * releases both once.
 */
public class InterviewCommentRewardDialog_ViewBinding implements Unbinder {
  private InterviewCommentRewardDialog target;

  private View view7f0a0120;

  @UiThread
  public InterviewCommentRewardDialog_ViewBinding(InterviewCommentRewardDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewCommentRewardDialog_ViewBinding(final InterviewCommentRewardDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or not a TextView.
    target.mTvCmmRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_cmm_reward_amount, "field 'mTvCmmRewardAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reward_know, "method 'onViewClicked'");
    view7f0a0120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewCommentRewardDialog target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCmmRewardAmount = null;

    // Detaches the click listener so that the button no longer holds the dialog.
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
  }
}
