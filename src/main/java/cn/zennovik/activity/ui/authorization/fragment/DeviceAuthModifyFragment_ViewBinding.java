/*
 * Attaches DeviceAuthModifyFragment's two buttons and its remark field to views inside the given
 * source view. Both button clicks go to the single onViewClicked(View), which switches on the view
 * id. The constructor requires all three ids to be present in source. unbind may run only once,
 * and it clears the fields and both click listeners.
 */
package cn.zennovik.activity.ui.authorization.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class DeviceAuthModifyFragment_ViewBinding implements Unbinder {
  private DeviceAuthModifyFragment target;

  private View view7f0a011a;

  private View view7f0a0116;

  public DeviceAuthModifyFragment_ViewBinding(final DeviceAuthModifyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each button acts as both a field and a click target, so it is looked up once. castView then
    // checks that the view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_modify_remark, "field 'mBtnModifyRemark' and method 'onViewClicked'");
    target.mBtnModifyRemark = Utils.castView(view, R.id.btn_modify_remark, "field 'mBtnModifyRemark'", TextView.class);
    view7f0a011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the modify and delete
        // buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    view7f0a0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remark field has no click handler, so no separate view reference is kept for unbind.
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    DeviceAuthModifyFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnModifyRemark = null;
    target.mBtnDelete = null;
    target.mEditRemark = null;

    // Detaching the listeners drops the anonymous listeners, which hold references to the
    // fragment.
    view7f0a011a.setOnClickListener(null);
    view7f0a011a = null;
    view7f0a0116.setOnClickListener(null);
    view7f0a0116 = null;
  }
}
