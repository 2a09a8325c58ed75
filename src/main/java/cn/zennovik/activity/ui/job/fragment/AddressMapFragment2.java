/*
 * Lets the user pick an address on an HMS map and returns the chosen TIMLocation to the calling
 * activity. The map camera's centre drives the nearby-POI list, and the search box drives a
 * separate keyword-result list. Camera moves and text edits each go through a HandlerComponent
 * with a delay before the view model is called. Three LiveData observers push results back into
 * the camera and the two lists. mHuaweiMap stays null until getMapAsync calls back, so steps that
 * use the map depend on that order, and the MapView lifecycle is forwarded from the fragment's own
 * callbacks.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.AddressMapActivity;
import cn.zennovik.activity.ui.job.activity.TianDiTuCity;
import cn.zennovik.activity.ui.job.adapter.MapPositionAdapter;
import cn.zennovik.activity.ui.job.adapter.MapPositionSearchAdapter;
import cn.zennovik.activity.ui.job.viewmodel.MapPositionViewModel;
import cn.zennovik.activity.ui.tim.data.TIMLocation;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.stzp.framework.component.HandlerComponent;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

import java.util.List;

/**
 * HMS地图选择地址页面 fragment
 *
 */
public class AddressMapFragment2 extends BaseRvListNoRefreshAndMoreFragment<MapPositionViewModel> {
    public static final int ARGUMENT_REQUEST_CODE_LOCATION_SOURCE_SETTINGS = 2;
    @BindView(R.id.tv_location_city)
    TextView mTvCity;
    @BindView(R.id.edit_map_work_search)
    EditText mEditMapWorkSearch;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.iv_map_center_marker)
    ImageView mIvMapCenterMarker;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_map_work_edit_clear)
    ImageView mIvMapWorkEditClear;
    @BindView(R.id.mapview)
    MapView mMapView;
    MapPositionSearchAdapter mSearchAdapter;
    HuaweiMap mHuaweiMap;
    /**
     * Trigger for the keyword search; it is created in initLifeCycles and must exist before the
     * text watcher first fires.
     */
    HandlerComponent mKeyWordHanderComponent;
    /**
     * Trigger for the nearby search after a camera change; its listener also shows the centre
     * marker and progress bar when started.
     */
    HandlerComponent mMapChangeHanderComponent;
    /**
     * Holds the current non-empty search text, or "" after the box is cleared; the nearby search
     * also receives it, so a leftover keyword filters the nearby results.
     */
    String mKeyWord = "";
    TIMLocation mTIMLocation;//默认选中的位置

    /**
     * Filled from the "cityName" argument, defaulting to "", and used both for the label and for
     * the fallback city lookup.
     */
    String mCityName;

    /**
     * The main list must be a MapPositionAdapter, because later code casts mBaseAdapter to it to
     * read and set the selected POI.
     */
    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MapPositionAdapter();
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);

        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText("完成");
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when a POI is selected; with no selection the tap does nothing and
                // the page stays open.
                TIMLocation timLocation = ((MapPositionAdapter) mBaseAdapter).getSelectPoi();
                if (timLocation != null) {
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    // The result uses the same bundle key that initArguments reads the preselected
                    // location from, so a returned value can be passed back in to edit it.
                    bundle.putSerializable(AddressMapActivity.ARGUEMNT_CLASS_POIINFO, timLocation);
                    data.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }
        });

        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity closes only when onTurnBack reports CLOSE; any other result leaves
                // the page open.
                if (AddressMapFragment2.this.onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });

    }

    public static AddressMapFragment2 newInstance(Bundle bundle) {
        AddressMapFragment2 fragment = new AddressMapFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the map SDK is initialised before the layout containing
        // the MapView is inflated.
        MapsInitializer.initialize(getActivity());
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {
        super.initView();
        // Passes no saved state, so the map is not restored from a saved bundle; the camera is
        // positioned again in initArguments.
        mMapView.onCreate(null);

        MultiplePulse pulse = new MultiplePulse();
        pulse.setColor(Color.parseColor("#44f02a4b"));
        mProgressBar.setIndeterminateDrawable(pulse);
        // Stays hidden until a camera change starts the nearby search, and is hidden again when
        // the nearby list arrives.
        mProgressBar.setVisibility(View.GONE);

        mIvMapWorkEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the text watcher, which resets mKeyWord to "" and
                // hides the search list and this clear icon.
                mEditMapWorkSearch.setText("");
                mRecyclerView.scrollToPosition(0);
            }
        });

        mEditMapWorkSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On finger-up, re-shows earlier search results if any exist; returning false lets
                // the EditText still handle the touch for focus and cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mRecyclerView.scrollToPosition(0);
                    if (!AppCollectionHelper.isEmpty(mSearchAdapter.getData())) {
                        mRvSearchList.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        mEditMapWorkSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text stores the keyword and starts the delayed search; empty text only
                // resets the keyword. For example, typing "a" and then deleting it leaves mKeyWord
                // as "" with no new search scheduled.
                if (!AppTextHelper.isEmpty(mEditMapWorkSearch.getText().toString())) {
                    mKeyWord = mEditMapWorkSearch.getText().toString();
                    mKeyWordHanderComponent.startDelay(900);
                } else {
                    mKeyWord = "";
                }

                if (AppTextHelper.isEmpty(mEditMapWorkSearch.getText().toString())) {
                    mRvSearchList.setVisibility(View.GONE);
                    mIvMapWorkEditClear.setVisibility(View.GONE);
                } else {
                    mRvSearchList.setVisibility(View.VISIBLE);
                    mIvMapWorkEditClear.setVisibility(View.VISIBLE);
                }
                // The search adapter gets the raw text on every change and is redrawn at once,
                // before any new results arrive.
                mSearchAdapter.setKeyword(charSequence.toString());
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped POI as selected and moves the camera to it at zoom 17; that
                // move can fire the camera-change listener and so a new nearby search around the
                // point.
                TIMLocation timLocation = (TIMLocation) adapter.getData().get(position);
                ((MapPositionAdapter) mBaseAdapter).setSelected(timLocation);
                LatLng latLng = new LatLng(timLocation.getLat(), timLocation.getLng());
                mHuaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
            }
        });

        mRvSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchAdapter = new MapPositionSearchAdapter();
        mRvSearchList.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Does the same as a main-list tap, then hides the keyboard and the search list so
                // the map and nearby list are visible again.
                TIMLocation timLocation = mSearchAdapter.getItem(position);
                ((MapPositionAdapter) mBaseAdapter).setSelected(timLocation);
                LatLng latLng = new LatLng(timLocation.getLat(), timLocation.getLng());
                mHuaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
                AppSystemHelper.hideSoftKeyboard(getActivity(), mEditMapWorkSearch);
                mRecyclerView.scrollToPosition(0);
                mRvSearchList.setVisibility(View.GONE);
            }
        });


    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // The views must already be bound here, because the label is set directly from the
        // argument.
        mCityName = arguments.getString("cityName", "");
        mTvCity.setText(mCityName);
        // May be null, which makes the map-ready callback fall back to a city lookup.
        mTIMLocation = (TIMLocation) arguments.getSerializable(AddressMapActivity.ARGUEMNT_CLASS_POIINFO);

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(HuaweiMap map) {
                mHuaweiMap = map;
                mHuaweiMap.setOnCameraChangeListener(new HuaweiMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // Each camera change calls startDelay with 800, so the nearby search runs
                        // only after that delay, and not on every frame of a drag.
                        mMapChangeHanderComponent.startDelay(800);
                    }
                });

                // With a preselected location, that POI is selected and centred; otherwise
                // searchByCity's result arrives through getLatLngLiveData, whose observer moves
                // the camera.
                if (mTIMLocation != null) { //编辑原位置
                    LatLng latLng = new LatLng(mTIMLocation.getLat(), mTIMLocation.getLng());
                    ((MapPositionAdapter) mBaseAdapter).setSelected(mTIMLocation);
                    mHuaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
                } else { //无定位位置
                    mViewModel.searchByCity(mCityName);
                }

            }
        });
    }


    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mKeyWordHanderComponent = new HandlerComponent();
        mKeyWordHanderComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void handleMessageListener(Message msg) {
                // Text can be typed before the map is ready, so the search is skipped while
                // mHuaweiMap is still null.
                if (mKeyWord != null && mHuaweiMap != null) {
                    // Keyword results are requested around the current camera target.
                    mViewModel.searchKeyWord(mKeyWord, mHuaweiMap.getCameraPosition().target.latitude, mHuaweiMap.getCameraPosition().target.longitude);
                }

            }
        });
        lifecycle.addObserver(mKeyWordHanderComponent);

        mMapChangeHanderComponent = new HandlerComponent();
        mMapChangeHanderComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void onStart() {
                mIvMapCenterMarker.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleMessageListener(Message msg) {
                // Searches around the current camera target, passing mKeyWord as well.
                mViewModel.searchNearBy(mKeyWord, mHuaweiMap.getCameraPosition().target.latitude, mHuaweiMap.getCameraPosition().target.longitude);
            }
        });
        lifecycle.addObserver(mMapChangeHanderComponent);

        mViewModel.getLatLngLiveData().observe(this, new Observer<TianDiTuCity>() {
            @Override
            public void onChanged(TianDiTuCity city) {
                // Centres the map on the city's coordinates at zoom 17, which in turn can trigger
                // the nearby search.
                LatLng latLng = new LatLng(city.getLat(), city.getLon());
                mHuaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
            }
        });

        mViewModel.getNearByPoiListLiveData().observe(this, new Observer<List<TIMLocation>>() {
            @Override
            public void onChanged(List<TIMLocation> locationList) {
                mProgressBar.setVisibility(View.GONE);
                // Replaces the whole main list and scrolls to the top; the progress indicator
                // shown by the camera trigger is hidden first.
                mBaseAdapter.setNewData(locationList);
                mRecyclerView.scrollToPosition(0);
            }
        });

        mViewModel.getKeywordPoiListLiveData().observe(this, new Observer<List<TIMLocation>>() {
            @Override
            public void onChanged(List<TIMLocation> locationList) {
                // Only replaces the data; whether the search list is visible is decided by the
                // text watcher, the touch listener and result taps.
                mSearchAdapter.setNewData(locationList);
            }
        });
    }

    /**
     * MapView needs each host lifecycle event forwarded to it, which this and the following
     * overrides do one for one.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before super.onDestroyView, while the view it belongs to is
        // still attached.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.address_map_fragment2;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }


}
