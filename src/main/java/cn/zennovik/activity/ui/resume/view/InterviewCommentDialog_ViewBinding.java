package cn.zennovik.activity.ui.resume.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AwesomeCheckView;

/**
 * Wires InterviewCommentDialog to its layout for ButterKnife. The constructor fills four view
 * fields and gives four clickable views debouncing listeners that all call onViewClick. That
 * method tells the views apart by id. unbind clears the fields and listeners once; a second call
 * throws.
 */
public class InterviewCommentDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private InterviewCommentDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0a0487;

  private View view7f0a06e1;

  private View view7f0a06e0;

  private View view7f0a0d27;

  @UiThread
  public InterviewCommentDialog_ViewBinding(InterviewCommentDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewCommentDialog_ViewBinding(final InterviewCommentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the text names the
    // field in that error.
    target.mTvInterViewCommentDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_dialog_content, "field 'mTvInterViewCommentDialogContent'", TextView.class);
    target.mGroupInterviewPannelData = Utils.findRequiredViewAsType(source, R.id.group_interview_pannel_data, "field 'mGroupInterviewPannelData'", Group.class);
    target.mCvResultCheckView = Utils.findRequiredViewAsType(source, R.id.cv_result_check_view, "field 'mCvResultCheckView'", AwesomeCheckView.class);
    target.mGroupInterviewPanelResult = Utils.findRequiredViewAsType(source, R.id.group_interview_panel_result, "field 'mGroupInterviewPanelResult'", Group.class);
    // All four clickable views route to the same onViewClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_interview_comment_dialog_close, "method 'onViewClick'");
    view7f0a0487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interview_cmm_dialog_good, "method 'onViewClick'");
    view7f0a06e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interview_cmm_dialog_bad, "method 'onViewClick'");
    view7f0a06e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interview_cmm_resumt_submit, "method 'onViewClick'");
    view7f0a0d27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the field can be cleared before the dialog's fields are reset.
    InterviewCommentDialog target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInterViewCommentDialogContent = null;
    target.mGroupInterviewPannelData = null;
    target.mCvResultCheckView = null;
    target.mGroupInterviewPanelResult = null;

    // Removing the listeners drops the views' references to the dialog.
    view7f0a0487.setOnClickListener(null);
    view7f0a0487 = null;
    view7f0a06e1.setOnClickListener(null);
    view7f0a06e1 = null;
    view7f0a06e0.setOnClickListener(null);
    view7f0a06e0 = null;
    view7f0a0d27.setOnClickListener(null);
    view7f0a0d27 = null;
  }
}
