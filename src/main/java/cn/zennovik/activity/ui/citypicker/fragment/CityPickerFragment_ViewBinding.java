/*
 * Implements ButterKnife's Unbinder for CityPickerFragment. The constructor looks up six required
 * views under the given root and assigns them to the fragment's fields, and unbind sets those
 * fields back to null. Utils.findRequiredViewAsType throws when an id is missing or a view has
 * another type, so the layout must contain all six. A second call to unbind throws instead of
 * clearing again.
 */
package cn.zennovik.activity.ui.citypicker.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.WaveSideBarView;

/** Binds the city picker's list, letter sidebar, search box and result views. */
public class CityPickerFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already released.
   */
  private CityPickerFragment target;

  @UiThread
  public CityPickerFragment_ViewBinding(CityPickerFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the view can't be found
    // or cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.ll_wave_sidebar, "field 'mWaveSideBarView'", WaveSideBarView.class);
    target.mEtSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'mEtSearchCity'", EditText.class);
    target.mIvSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
    target.mLvSearchResult = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mLvSearchResult'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference before clearing its fields, so the binding no longer holds the
    // fragment afterwards.
    this.target = null;

    target.mRecyclerView = null;
    target.mWaveSideBarView = null;
    target.mEtSearchCity = null;
    target.mIvSearchClear = null;
    target.mLvSearchResult = null;
    target.mEmptyView = null;
  }
}
