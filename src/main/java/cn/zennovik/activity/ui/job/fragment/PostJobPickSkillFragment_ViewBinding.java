/*
 * Connects the skill-picker fragment to its layout: the constructor looks up the flow layout and
 * delete button in the inflated view and stores them on the fragment's fields. It routes clicks on
 * the add and delete buttons through debouncing listeners to onViewClicked. unbind reverses this
 * by nulling the fields and detaching the listeners, and it can run only once.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.flyco.roundview.RoundTextView;
import com.nex3z.flowlayout.FlowLayout;

public class PostJobPickSkillFragment_ViewBinding implements Unbinder {
  private PostJobPickSkillFragment target;

  /**
   * Kept so unbind can detach the listeners it set.
   */
  private View tvSkillDeleteView;
  private View tvSkillAddView;

  public PostJobPickSkillFragment_ViewBinding(final PostJobPickSkillFragment target, View source) {
    this.target = target;

    target.mFlJobSkill = Utils.findRequiredViewAsType(source, R.id.fl_job_skill, "field 'mFlJobSkill'", FlowLayout.class);
    View view;
    // The delete button is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_skill_delete, "field 'mTvSkillDelete' and method 'onViewClicked'");
    target.mTvSkillDelete = Utils.castView(view, R.id.tv_skill_delete, "field 'mTvSkillDelete'", RoundTextView.class);
    tvSkillDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_add, "method 'onViewClicked'");
    tvSkillAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostJobPickSkillFragment target = this.target;
    // Target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlJobSkill = null;
    target.mTvSkillDelete = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    tvSkillDeleteView.setOnClickListener(null);
    tvSkillDeleteView = null;
    tvSkillAddView.setOnClickListener(null);
    tvSkillAddView = null;
  }
}
