/*
 * Connects a MenuObjectivesHolder to its inflated view tree. The constructor looks up four views
 * by id, assigns mTitle and attaches click listeners that forward to onViewClick; unbind undoes
 * all of this.
 */
package cn.zennovik.activity.ui.attracttalent.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class MenuObjectivesHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been cleared.
   */
  private MenuObjectivesHolder target;

  /**
   * These references are kept only so unbind can detach the listeners; only the title view is also
   * stored in the holder.
   */
  private View titleView;
  private View jobView;
  private View enterpriseView;
  private View clTabView;

  public MenuObjectivesHolder_ViewBinding(final MenuObjectivesHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is missing from source, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onViewClick'");
    // castView also throws if the title view is not a TextView.
    target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", TextView.class);
    titleView = view;
    // The clicked view is passed through so onViewClick can tell the sources apart by id. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job, "method 'onViewClick'");
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise, "method 'onViewClick'");
    enterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // cl_tab is looked up as a plain View and never cast, which matches onViewClick returning
    // before it casts.
    view = Utils.findRequiredView(source, R.id.cl_tab, "method 'onViewClick'");
    clTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuObjectivesHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    // Removing each listener stops the views from calling into the holder after unbind.
    titleView.setOnClickListener(null);
    titleView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    enterpriseView.setOnClickListener(null);
    enterpriseView = null;
    clTabView.setOnClickListener(null);
    clTabView = null;
  }
}
