/*
 * Connects AddressMapFragment2's seven view fields to views found under a root view, and clears
 * them again. The constructor looks up each id and casts it to the field's type. The field name is
 * passed in the description string for use when a required view is missing or has the wrong type.
 * unbind nulls those fields and the stored target.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.huawei.hms.maps.MapView;

public class AddressMapFragment2_ViewBinding implements Unbinder {
    private AddressMapFragment2 target;

    public AddressMapFragment2_ViewBinding(AddressMapFragment2 target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated type under source, or binding stops here and
        // no later fields are assigned.
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'mTvCity'", TextView.class);
        target.mEditMapWorkSearch = Utils.findRequiredViewAsType(source, R.id.edit_map_work_search, "field 'mEditMapWorkSearch'", EditText.class);
        target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
        target.mIvMapCenterMarker = Utils.findRequiredViewAsType(source, R.id.iv_map_center_marker, "field 'mIvMapCenterMarker'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mIvMapWorkEditClear = Utils.findRequiredViewAsType(source, R.id.iv_map_work_edit_clear, "field 'mIvMapWorkEditClear'", ImageView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        AddressMapFragment2 target = this.target;
        // Target is nulled before the fields, so a second unbind throws instead of silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCity = null;
        target.mEditMapWorkSearch = null;
        target.mRvSearchList = null;
        target.mIvMapCenterMarker = null;
        target.mProgressBar = null;
        target.mIvMapWorkEditClear = null;
        target.mMapView = null;
    }
}
