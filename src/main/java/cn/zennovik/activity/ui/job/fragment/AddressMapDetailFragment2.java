/*
 * Shows one Address on a Huawei MapView with its text below. The map SDK is initialised before
 * super.onCreate; initView starts the MapView and wires the back button; initArguments reads the
 * Address and requests the map asynchronously. When the map is ready the coordinates pass through
 * MapUtil.bdToGaoDe, the camera moves there at zoom 17 and both address lines are filled.
 * Lifecycle callbacks from onStart to onLowMemory are forwarded to the MapView, and because
 * initArguments uses mMapView, the view must be bound before it runs.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.AddressMapDetailActivity;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.viewmodel.MapPositionViewModel;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.utils.MapUtil;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.LatLng;

public class AddressMapDetailFragment2 extends BaseDetailFragment<MapPositionViewModel> {

    /**
     * Null when no address was passed; the map then keeps its default view and the address texts
     * stay unset.
     */
    Address mAddress;

    /**
     * Set only once the map is ready, null until then.
     */
    HuaweiMap mHuaweiMap;

    @BindView(R.id.iv_map_center_marker)
    ImageView mIvMapCenterMarker;
    @BindView(R.id.mapview)
    MapView mMapView;

    public static AddressMapDetailFragment2 newInstance(Bundle bundle) {
        AddressMapDetailFragment2 fragment = new AddressMapDetailFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the map SDK is set up before anything the base class does
        // while creating.
        MapsInitializer.initialize(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        // Passing null means the map restores no saved state after recreation.
        mMapView.onCreate(null);

        $(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initArguments(Bundle mBundle) {
        super.initArguments(mBundle);
        mAddress = (Address) mBundle.getSerializable(
                AddressMapDetailActivity.ARGUEMNT_CLASS_ADDRESS);
        XLog.e(GsonConvert.toJson(mAddress));
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(HuaweiMap huaweiMap) {
                mHuaweiMap = huaweiMap;
                //跳转到地址所在位置
                if (mAddress != null) {
                    //百度坐标转高德坐标
                    double[] doubles = MapUtil.bdToGaoDe(mAddress.getLat(), mAddress.getLng());

                    LatLng latLng = new LatLng(doubles[0], doubles[1]);
                    mHuaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    ((TextView)$(R.id.tv_address)).setText(mAddress.getAddress());
                    ((TextView)$(R.id.tv_address2)).setText(mAddress.getAddressDetail()+mAddress.getSubDetail());
                }
            }
        });
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        // The title bar stays but shows no text.
        mTitle.setText("");
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.address_map_detail_fragment2;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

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
    public void onDestroyView() {
        // The map is destroyed before super.onDestroyView, while the fragment's views still exist.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }
}
