/*
 * Attaches DeviceAuthSucessActivity's two view fields and its button click to views in the layout,
 * and releases them in unbind. The constructor looks up every view by id before the activity uses
 * them, and unbind may run only once.
 */
package cn.zennovik.activity.ui.authorization.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class DeviceAuthSucessActivity_ViewBinding implements Unbinder {
  private DeviceAuthSucessActivity target;

  private View view7f0a0117;

  public DeviceAuthSucessActivity_ViewBinding(DeviceAuthSucessActivity target) {
    // The one-argument form searches the window's decor view, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAuthSucessActivity_ViewBinding(final DeviceAuthSucessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the stated class, so
    // a layout mismatch fails at bind time rather than later.
    target.mPage = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPage'", ConstraintLayout.class);
    target.mTvAuthDevice = Utils.findRequiredViewAsType(source, R.id.tv_auth_device, "field 'mTvAuthDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forward_device_auth_list, "method 'onViewClicked'");
    // The button is kept so unbind can detach its click listener.
    view7f0a0117 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive while one click is still being
    // handled, so onViewClicked does not open the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAuthSucessActivity target = this.target;
    // A second unbind call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPage = null;
    target.mTvAuthDevice = null;

    view7f0a0117.setOnClickListener(null);
    view7f0a0117 = null;
  }
}
