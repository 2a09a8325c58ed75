/*
 * Binds the three views InviteRecordListActivity declares with @BindView and wires its back arrow
 * and right-hand title to onViewClicked, using ButterKnife helpers. Views found by the constructor
 * are released by unbind, which may run only once.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.zennovik.activity.view.JobFilterDrawerView;

import com.flyco.tablayout.SlidingTabLayout;

public class InviteRecordListActivity_ViewBinding implements Unbinder {
  private InviteRecordListActivity target;

  private View view7f080072;

  private View view7f0809c9;

  public InviteRecordListActivity_ViewBinding(InviteRecordListActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecordListActivity_ViewBinding(final InviteRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.mJobFilterDrawerView = Utils.findRequiredViewAsType(source, R.id.multi_drawer, "field 'mJobFilterDrawerView'", JobFilterDrawerView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mVpPosition = Utils.findRequiredViewAsType(source, R.id.vp_position, "field 'mVpPosition'", ViewPager.class);
    // These two views are click targets only; they are kept in fields so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_activity_left_back, "method 'onViewClicked'");
    view7f080072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onViewClicked'");
    view7f0809c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteRecordListActivity target = this.target;
    // target is cleared on the first call, so a repeat call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobFilterDrawerView = null;
    target.mSlidingTabLayout = null;
    target.mVpPosition = null;

    view7f080072.setOnClickListener(null);
    view7f080072 = null;
    view7f0809c9.setOnClickListener(null);
    view7f0809c9 = null;
  }
}
