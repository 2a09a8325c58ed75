/*
 * Connects the two label fields of CityPickerHeaderViewHolder to views under the given root
 * through ButterKnife. The constructor assigns them, and unbind clears them and throws if it is
 * called twice.
 */
package cn.zennovik.activity.ui.citypicker.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

/** Binds the city picker header's located-site and selected-site labels. */
public class CityPickerHeaderViewHolder_ViewBinding implements Unbinder {
  private CityPickerHeaderViewHolder target;

  @UiThread
  public CityPickerHeaderViewHolder_ViewBinding(CityPickerHeaderViewHolder target, View source) {
    this.target = target;

    // mTvLocationSite is bound to the view with id tv_location_city. Both lookups throw if the
    // view is missing or isn't a TextView.
    target.mTvLocationSite = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'mTvLocationSite'", TextView.class);
    target.mTvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'mTvSelectCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocationSite = null;
    target.mTvSelectCity = null;
  }
}
