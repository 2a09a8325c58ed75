/*
 * Connects a HomeSectionCategoryViewHolder to the views of its inflated layout. The constructor
 * finds each required view in source, stores it in the holder's fields, and routes clicks on the
 * three level tabs to onViewClicked through debouncing listeners. unbind reverses all of this, and
 * the three tab views are also kept here so their listeners can be removed then.
 */
package cn.zennovik.activity.ui.home.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class HomeSectionCategoryViewHolder_ViewBinding implements Unbinder {
  private HomeSectionCategoryViewHolder target;

  /**
   * Held only so unbind can detach the click listener from this tab.
   */
  private View viewBasicJob;

  private View viewMiddleJob;

  private View viewHighJob;

  public HomeSectionCategoryViewHolder_ViewBinding(final HomeSectionCategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view and appears in the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_show_basicJob, "field 'mTvShowBasicJob' and method 'onViewClicked'");
    target.mTvShowBasicJob = Utils.castView(view, R.id.tv_show_basicJob, "field 'mTvShowBasicJob'", TextView.class);
    viewBasicJob = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mShowLine1 = Utils.findRequiredView(source, R.id.show_line_1, "field 'mShowLine1'");
    view = Utils.findRequiredView(source, R.id.tv_show_middleJob, "field 'mTvShowMiddleJob' and method 'onViewClicked'");
    target.mTvShowMiddleJob = Utils.castView(view, R.id.tv_show_middleJob, "field 'mTvShowMiddleJob'", TextView.class);
    viewMiddleJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mShowLine2 = Utils.findRequiredView(source, R.id.show_line_2, "field 'mShowLine2'");
    view = Utils.findRequiredView(source, R.id.tv_show_highJob, "field 'mTvShowHighJob' and method 'onViewClicked'");
    target.mTvShowHighJob = Utils.castView(view, R.id.tv_show_highJob, "field 'mTvShowHighJob'", TextView.class);
    viewHighJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are only looked up and cast to their field type.
    target.mJobSecitonCategory = Utils.findRequiredViewAsType(source, R.id.rv_job_section_category, "field 'mJobSecitonCategory'", RecyclerView.class);
    target.mTvShowHotJob = Utils.findRequiredViewAsType(source, R.id.tv_show_hotJob, "field 'mTvShowHotJob'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSectionCategoryViewHolder target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShowBasicJob = null;
    target.mShowLine1 = null;
    target.mTvShowMiddleJob = null;
    target.mShowLine2 = null;
    target.mTvShowHighJob = null;
    target.mJobSecitonCategory = null;
    target.mTvShowHotJob = null;

    // Removing the listeners drops their references to the holder, so it can be released along
    // with its views.
    viewBasicJob.setOnClickListener(null);
    viewBasicJob = null;
    viewMiddleJob.setOnClickListener(null);
    viewMiddleJob = null;
    viewHighJob.setOnClickListener(null);
    viewHighJob = null;
  }
}
