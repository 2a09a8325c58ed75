/*
 * Connects a PostNewJobFragment to its layout. The constructor stores the tip text view in the
 * fragment. It also gives the full-time, part-time and AI views debounced listeners that call
 * onViewClicked with the tapped view. unbind nulls the fragment field and removes the three
 * listeners, and throws if called a second time.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class PostNewJobFragment_ViewBinding implements Unbinder {
  private PostNewJobFragment target;

  private View view7f0a048c;

  private View view7f0a048d;

  private View view7f0a06fa;

  /**
   * Each lookup throws IllegalStateException when its id is missing under source, so all four ids
   * must exist in the inflated layout.
   */
  public PostNewJobFragment_ViewBinding(final PostNewJobFragment target, View source) {
    this.target = target;

    View view;
    target.mTvJobPostTip = Utils.findRequiredViewAsType(source, R.id.tv_job_post_tip, "field 'mTvJobPostTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_job_post_fulltime, "method 'onViewClicked'");
    view7f0a048c = view;
    // The listener captures target, so removing it in unbind is what releases the fragment from
    // this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_job_post_parttime, "method 'onViewClicked'");
    view7f0a048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_ai, "method 'onViewClicked'");
    view7f0a06fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostNewJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJobPostTip = null;

    // The three clickable views were never stored in the fragment, so their listeners are detached
    // through the references saved here.
    view7f0a048c.setOnClickListener(null);
    view7f0a048c = null;
    view7f0a048d.setOnClickListener(null);
    view7f0a048d = null;
    view7f0a06fa.setOnClickListener(null);
    view7f0a06fa = null;
  }
}
