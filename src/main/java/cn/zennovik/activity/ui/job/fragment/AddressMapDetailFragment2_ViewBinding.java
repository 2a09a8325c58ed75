/*
 * ButterKnife binding for AddressMapDetailFragment2: the constructor finds the marker and map
 * views by id in source and assigns them to the fragment's fields, and unbind sets both back to
 * null.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.huawei.hms.maps.MapView;

public class AddressMapDetailFragment2_ViewBinding implements Unbinder {
  private AddressMapDetailFragment2 target;

  @UiThread
  public AddressMapDetailFragment2_ViewBinding(AddressMapDetailFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mIvMapCenterMarker = Utils.findRequiredViewAsType(source, R.id.iv_map_center_marker, "field 'mIvMapCenterMarker'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapDetailFragment2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMapCenterMarker = null;
    target.mMapView = null;
  }
}
