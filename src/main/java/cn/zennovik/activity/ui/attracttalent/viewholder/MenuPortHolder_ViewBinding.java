/*
 * Connects a MenuPortHolder to its view tree. The constructor finds five views by id, stores the
 * title in mTitle and attaches listeners that forward every tap to onClick; unbind detaches these
 * listeners and clears the references.
 */
package cn.zennovik.activity.ui.attracttalent.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class MenuPortHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null means the bindings are already gone.
   */
  private MenuPortHolder target;

  /**
   * These view references exist only so unbind can remove the listeners later.
   */
  private View titleView;
  private View webView;
  private View appView;
  private View screenView;
  private View clTabView;

  public MenuPortHolder_ViewBinding(final MenuPortHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if source lacks the id. A
    // layout missing any of the five ids therefore fails here, not on a later click.
    view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onClick'");
    // castView throws if the title view is not a TextView; the other views are not cast here.
    target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", TextView.class);
    titleView = view;
    // The clicked view is handed to onClick so it can switch on the id. Debouncing drops repeat
    // clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web, "method 'onClick'");
    webView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app, "method 'onClick'");
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen, "method 'onClick'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_tab, "method 'onClick'");
    clTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuPortHolder target = this.target;
    // A second unbind throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only mTitle was stored in the holder, so it is the only holder field cleared here.
    target.mTitle = null;

    // Detaching each listener ends the views' references to the holder.
    titleView.setOnClickListener(null);
    titleView = null;
    webView.setOnClickListener(null);
    webView = null;
    appView.setOnClickListener(null);
    appView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    clTabView.setOnClickListener(null);
    clTabView = null;
  }
}
