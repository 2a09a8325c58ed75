/*
 * Connects a MenuStatusHolder to its view tree. The constructor looks up eight views by id,
 * assigns mTitle and gives each view a listener that forwards the tap to onViewClick. unbind
 * reverses this and may only run once.
 */
package cn.zennovik.activity.ui.attracttalent.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class MenuStatusHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value signals that the bindings are already cleared.
   */
  private MenuStatusHolder target;

  /**
   * These eight references are kept only for unbind. The holder keeps only mTitle and receives the
   * other views solely as click arguments.
   */
  private View titleView;
  private View normalView;
  private View stopView;
  private View overdueView;
  private View soldoutView;
  private View inreviewView;
  private View clTabView;
  private View drawbackView;

  public MenuStatusHolder_ViewBinding(final MenuStatusHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when source has no view with the id. A
    // layout missing any of the eight ids therefore fails at construction, not at the first tap.
    view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onViewClick'");
    // castView throws if the view is not a TextView. The title is the only view cast here,
    // although onViewClick later casts the status options itself.
    target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", TextView.class);
    titleView = view;
    // The clicked view is passed on so onViewClick can switch on its id. The debouncing listener
    // ignores a quick repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each status option is bound the same way and differs only in its id. Adding an option needs
    // a lookup here, a field above and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.normal, "method 'onViewClick'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "method 'onViewClick'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue, "method 'onViewClick'");
    overdueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.soldout, "method 'onViewClick'");
    soldoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inreview, "method 'onViewClick'");
    inreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // cl_tab is bound as a plain View, which matches onViewClick returning before its TextView
    // cast.
    view = Utils.findRequiredView(source, R.id.cl_tab, "method 'onViewClick'");
    clTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawback, "method 'onViewClick'");
    drawbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuStatusHolder target = this.target;
    // Calling unbind twice throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only mTitle was written into the holder, so it is the only holder field reset.
    target.mTitle = null;

    // Removing each listener leaves the views no path back to the holder after unbind.
    titleView.setOnClickListener(null);
    titleView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    overdueView.setOnClickListener(null);
    overdueView = null;
    soldoutView.setOnClickListener(null);
    soldoutView = null;
    inreviewView.setOnClickListener(null);
    inreviewView = null;
    clTabView.setOnClickListener(null);
    clTabView = null;
    drawbackView.setOnClickListener(null);
    drawbackView = null;
  }
}
