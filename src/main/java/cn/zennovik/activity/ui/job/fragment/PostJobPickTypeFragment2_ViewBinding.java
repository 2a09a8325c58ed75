package cn.zennovik.activity.ui.job.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

/**
 * Binds the views of {@link PostJobPickTypeFragment2} by id and sends its clicks to the annotated handler
 * (hand-written in the form ButterKnife generates).
 */
public class PostJobPickTypeFragment2_ViewBinding implements Unbinder {
  private PostJobPickTypeFragment2 target;

  public PostJobPickTypeFragment2_ViewBinding(final PostJobPickTypeFragment2 target, View source) {
    this.target = target;

    View view;
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostJobPickTypeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSearch = null;
  }
}
