/*
 * Looks up seven views by id in the constructor and stores them in the fragment's fields, and
 * unbind() later nulls the same seven fields and drops the held fragment. Construct it only after
 * the fragment's layout is inflated, because every lookup is required, and call unbind() at most
 * once.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

/**
 * Binds the views of {@link PostJobPickNameFragment} by id and sends its clicks to the annotated handler
 * (hand-written in the form ButterKnife generates).
 */
public class PostJobPickNameFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind(); null afterwards marks the bindings
   * as cleared.
   */
  private PostJobPickNameFragment target;

  public PostJobPickNameFragment_ViewBinding(final PostJobPickNameFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // from source or the view has another type, so a layout lacking any of these ids fails here
    // rather than on first use.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRvIndustry = Utils.findRequiredViewAsType(source, R.id.rv_industry, "field 'mRvIndustry'", RecyclerView.class);
    target.mRvPerfession = Utils.findRequiredViewAsType(source, R.id.rv_profession, "field 'mRvPerfession'", RecyclerView.class);
    target.mRvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'mRvJob'", RecyclerView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyword, "field 'mEditSearch'", EditText.class);
    target.mTvSearchKeyCount = Utils.findRequiredViewAsType(source, R.id.tv_search_key_count, "field 'mTvSearchKeyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PostJobPickNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mRvIndustry = null;
    target.mRvPerfession = null;
    target.mRvJob = null;
    target.mRvSearch = null;
    target.mEditSearch = null;
    target.mTvSearchKeyCount = null;
  }
}
