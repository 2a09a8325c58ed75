/*
 * Connects AppAdDialog's views after inflation: it finds the ad image and the close view in the
 * given root, stores the image in the dialog's field, and routes clicks on both to onViewClicked.
 * unbind reverses this once.
 */
package cn.zennovik.activity.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class AppAdDialog_ViewBinding implements Unbinder {
  private AppAdDialog target;

  private View view7f0a03fd;

  private View view7f0a03fe;

  public AppAdDialog_ViewBinding(AppAdDialog target) {
    // Uses the dialog window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AppAdDialog_ViewBinding(final AppAdDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using this description in the message.
    view = Utils.findRequiredView(source, R.id.iv_ad_home_dialog_content, "field 'mIvAdHomeDialogContent' and method 'onViewClicked'");
    target.mIvAdHomeDialogContent = Utils.castView(view, R.id.iv_ad_home_dialog_content, "field 'mIvAdHomeDialogContent'", ImageView.class);
    view7f0a03fe = view;
    // The debouncing listener drops rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_home_dialog_close, "method 'onViewClicked'");
    view7f0a03fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppAdDialog target = this.target;
    // A second unbind throws because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdHomeDialogContent = null;

    // Clears both listeners so the views no longer reference the dialog.
    view7f0a03fe.setOnClickListener(null);
    view7f0a03fe = null;
    view7f0a03fd.setOnClickListener(null);
    view7f0a03fd = null;
  }
}
