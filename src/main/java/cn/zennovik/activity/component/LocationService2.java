/*
 * One-shot device location with two backends chosen by BrandUtil.isBrandHuawei(): otherwise the
 * Baidu LocationClient, on Huawei the HMS fused location client followed by a reverse-geocode HTTP
 * request. Either path builds an AppLocation with two coordinate pairs, Latitude/Longitude and
 * GCLatitude/GCLongitude, converting between them with MapUtil, and reports it to the single
 * LocationResultListener. The listener is set through setLocationResultListener and cleared by
 * destory, and every result path checks it for null, so results arriving after destory are
 * dropped. The constructor picks and creates the client; start must then be called for each fix.
 */
package cn.zennovik.activity.component;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import cn.zennovik.activity.AppConfig;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.utils.BrandUtil;
import cn.stzp.framework.utils.MapUtil;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elvishew.xlog.XLog;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.common.util.CoordinateConverter;
import com.huawei.hms.maps.model.LatLng;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 类描述-定位
 */
public class LocationService2 {

    Context mContext;

    LocationManager locationManager;

    private LocationResultListener mLocationResultListener;

    /**
     * Only one of these two clients is created, depending on the brand check; the other stays
     * null.
     */
    private LocationClient mLocationClient = null;
    private FusedLocationProviderClient fusedLocationProviderClient = null;
    /**
     * Kept so this exact listener object can be unregistered; a new one is registered on each
     * start.
     */
    private BDAbstractLocationListener mBDAbstractLocationListener;

    private LocationClientOption mOption;

    public LocationService2(Context context) {
        this.mContext = context;

        if(!BrandUtil.isBrandHuawei()){
            if (mLocationClient == null) {
                try {
                    // If the SDK constructor throws, the exception is printed and mLocationClient
                    // stays null, and start later returns without any callback.
                    mLocationClient = new LocationClient(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mLocationClient != null) {
                    // Options are applied once here; getDefaultLocationClientOption builds them on
                    // first use and reuses the cached copy.
                    mLocationClient.setLocOption(getDefaultLocationClientOption());
                }
            }

        }else{
            if (locationManager == null) {
                try {
                    // A failure here leaves fusedLocationProviderClient null, and start then
                    // returns before requesting.
                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void start(){
        if(!BrandUtil.isBrandHuawei()){
            // No client means no callback at all, so the caller's start notification gets no
            // matching success or failure.
            if (mLocationClient == null)
                return;
            // Already started means a request is in flight; returning avoids registering a second
            // listener for the same fix.
            if (mLocationClient.isStarted()) {
                return;
            }
            //注册监听
            mLocationClient.registerLocationListener(mBDAbstractLocationListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {

                    // Stopping and unregistering on the first result makes each start produce one
                    // callback, matching the scan span of 0 in the options.
                    mLocationClient.stop(); //停止定位服务
                    mLocationClient.unRegisterLocationListener(this);

                    XLog.e(getClass().getName(), "定位类型" + String.valueOf(location.getLocType()));
                    XLog.e(getClass().getName(), "定位结束");
                    // GPS, network and offline types count as a fix; any other type is reported as
                    // failure with a null AppLocation.
                    if (location.getLocType() == BDLocation.TypeGpsLocation ||
                            location.getLocType() == BDLocation.TypeNetWorkLocation ||
                            location.getLocType() == BDLocation.TypeOffLineLocation) {
                        AppLocation appLocation = new AppLocation();
                        // Raw values are in the coordinate type set in the options (bd09ll); the
                        // GC fields take the MapUtil.bdToGaoDe result, index 0 as latitude and
                        // index 1 as longitude.
                        appLocation.setLatitude(location.getLatitude());
                        appLocation.setLongitude(location.getLongitude());

                        //转高德坐标
                        double[] gd = MapUtil.bdToGaoDe(location.getLatitude(), location.getLongitude());
                        appLocation.setGCLatitude(gd[0]);
                        appLocation.setGCLongitude(gd[1]);

                        appLocation.setCity(location.getCity());
                        appLocation.setProvince(location.getProvince());
                        appLocation.setAddress(location.getAddrStr());

                        XLog.e(GsonConvert.toJson(appLocation));
                        if(mLocationResultListener != null){
                            mLocationResultListener.onReceiveLocationSuccess(appLocation);
                        }
                    }else {
                        if(mLocationResultListener != null){
                            mLocationResultListener.onReceiveLocationFail(null);
                        }
                    }
                }
            });
            mLocationClient.start();
        }else{
            // High accuracy with one update makes this a single fix, like the Baidu path.
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setNumUpdates(1);
            LocationCallback mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // A null result produces no callback to the listener.
                    if (locationResult != null) {
                        XLog.e("获取定位结果成功");
                        LocationResult locationAvailability = locationResult;
                        // Only the last location in the result is used.
                        final LatLng latLng = new LatLng(locationAvailability.getLastLocation().getLatitude(),
                                locationAvailability.getLastLocation().getLongitude());

                        // Coordinates go into the postStr value as lon, lat and ver fields,
                        // longitude first, and the string is placed into the URL as is.
                        String lng = "{'lon':" + latLng.longitude + ",'lat':" + latLng.latitude + ",'ver':1}";
                        OkHttpUtils
                                .get()
                                .url(AppConfig.BASE_URL_GEOCODER + "/geocoder?postStr="+ lng +"&type=geocode&tk=YOUR_TIANDITU_KEY")
                                .build()
                                .execute(new AppJsonCallback<TianDiTuGeoCoderResult>() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        if (mLocationResultListener != null) {
                                            mLocationResultListener.onReceiveLocationFail(null);
                                        }
                                    }

                                    @Override
                                    public void onResponse(TianDiTuGeoCoderResult tianDiTuGeoCoderResult, int id) {
                                        // Status "0" is the only success case; any other status,
                                        // like a transport error, ends in
                                        // onReceiveLocationFail(null).
                                        if ("0".equals(tianDiTuGeoCoderResult.getStatus())) {
                                            AppLocation appLocation = new AppLocation();
                                            CoordinateConverter converter = new CoordinateConverter();
                                            // The GC fields take the CoordinateConverter output,
                                            // and the plain fields are derived from it with
                                            // MapUtil.gaoDeToBaidu, the reverse direction of the
                                            // Baidu branch, so both branches fill both coordinate
                                            // pairs.
                                            final LatLng lat = converter.convert(latLng);

                                            appLocation.setGCLatitude(lat.latitude);
                                            appLocation.setGCLongitude(lat.longitude);

                                            //转百度坐标
                                            double[] gd = MapUtil.gaoDeToBaidu(lat.latitude, lat.longitude);
                                            appLocation.setLatitude(gd[0]);
                                            appLocation.setLongitude(gd[1]);

                                            // City, province and address come from the geocoder's
                                            // address component rather than from the device fix.
                                            appLocation.setCity(tianDiTuGeoCoderResult.getResult().getAddressComponent().getCity());
                                            appLocation.setProvince(tianDiTuGeoCoderResult.getResult().getAddressComponent().getProvince());
                                            appLocation.setAddress(tianDiTuGeoCoderResult.getResult().getAddressComponent().getAddress());

                                            if(mLocationResultListener != null){
                                                mLocationResultListener.onReceiveLocationSuccess(appLocation);
                                            }
                                        }else {
                                            if(mLocationResultListener != null){
                                                mLocationResultListener.onReceiveLocationFail(null);
                                            }
                                        }
                                    }
                                });
                    }
                }
            };
            // Checked only after the callback is built; a null client returns with no callback to
            // the listener.
            if (fusedLocationProviderClient == null)
                return;
            // Results arrive through mLocationCallback on the main looper; the success listener
            // has nothing to report.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Failure to register the request is reported as a failed fix with a
                            // null AppLocation.
                            XLog.e("获取定位结果失败");
                            if(mLocationResultListener != null){
                                mLocationResultListener.onReceiveLocationFail(null);
                            }

                        }
                    });
        }
    }

    /**
     * Dropping the listener makes pending Baidu or HTTP results stop at their null checks; the
     * clients themselves are left as they are.
     */
    public void destory() {
        if(mLocationResultListener != null){
            mLocationResultListener = null;
        }

    }

    /**
     * Replaces any previous listener; only one receives results at a time.
     */
    public void setLocationResultListener(LocationResultListener locationResultListener) {
        this.mLocationResultListener = locationResultListener;
    }

    /**
     * 监听回调
     */
    public interface LocationResultListener {

        /**
         * Called by LocationComponent2.start before the permission request, never by this class.
         */
        void onStartLocation();
        void onReceiveLocationSuccess(AppLocation location);

        /**
         * Every failure path in this class passes null, so implementations must not dereference
         * the argument.
         */
        void onReceiveLocationFail(AppLocation location);

        /**
         * Called by LocationComponent2 when permission is denied now or was denied before.
         */
        void onPermissionRefuse();
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached in mOption, so every call returns the same object.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            mOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系 返回百度地图坐标系  高德地图坐标系gcj02
            mOption.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            mOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            mOption.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            mOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            mOption.setOpenGps(true);//可选，默认false,设置是否开启Gps定位
            mOption.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        }
        return mOption;
    }
}
