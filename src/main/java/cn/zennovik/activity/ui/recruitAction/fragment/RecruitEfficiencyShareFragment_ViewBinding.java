/*
 * Connects the fragment's view fields and click handling to a root view, as a ButterKnife
 * Unbinder. The constructor looks up each view by id, casts it, and stores it in the fragment's
 * package-visible fields. The three share buttons get listeners that forward to onViewClicked, and
 * those views are kept so unbind can remove the listeners again. unbind nulls every field, and
 * calling it a second time throws.
 */
package cn.zennovik.activity.ui.recruitAction.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class RecruitEfficiencyShareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private RecruitEfficiencyShareFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View viewWxCircle;

  private View viewWeichat;

  private View viewQq;

  public RecruitEfficiencyShareFragment_ViewBinding(final RecruitEfficiencyShareFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the given type; the string
    // names the field in that error.
    target.mTvActivityLeftBack = Utils.findRequiredViewAsType(source, R.id.tv_activity_left_back, "field 'mTvActivityLeftBack'", TextView.class);
    target.mBitmap = Utils.findRequiredViewAsType(source, R.id.iv_recruit_efficiency_card_preview, "field 'mBitmap'", ImageView.class);
    // Looked up and cast in two steps, because the raw view is also needed to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_app_wxcircle, "field 'mIvAppWxCircle' and method 'onViewClicked'");
    target.mIvAppWxCircle = Utils.castView(view, R.id.iv_app_wxcircle, "field 'mIvAppWxCircle'", TextView.class);
    viewWxCircle = view;
    // A ButterKnife debouncing listener, which suppresses rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_weichat, "field 'mIvAppWeiChat' and method 'onViewClicked'");
    target.mIvAppWeiChat = Utils.castView(view, R.id.iv_app_weichat, "field 'mIvAppWeiChat'", TextView.class);
    viewWeichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_qq, "field 'mIvAppQQ' and method 'onViewClicked'");
    target.mIvAppQQ = Utils.castView(view, R.id.iv_app_qq, "field 'mIvAppQQ'", TextView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Gets no listener here, because the fragment sets one itself in initData.
    target.mIvAppCricle = Utils.findRequiredViewAsType(source, R.id.iv_app_cricle, "field 'mIvAppCricle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecruitEfficiencyShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActivityLeftBack = null;
    target.mBitmap = null;
    target.mIvAppWxCircle = null;
    target.mIvAppWeiChat = null;
    target.mIvAppQQ = null;
    target.mIvAppCricle = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, which would
    // otherwise stay reachable through these views.
    viewWxCircle.setOnClickListener(null);
    viewWxCircle = null;
    viewWeichat.setOnClickListener(null);
    viewWeichat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
  }
}
