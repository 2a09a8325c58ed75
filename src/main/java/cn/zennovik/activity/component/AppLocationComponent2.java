/*
 * Location component built from an Activity that passes each callback straight to the caller's
 * listener, except that on a failed fix it first shows a network error toast when the device has
 * no network. All four callbacks are forwarded; only the failure path adds a check.
 */
package cn.zennovik.activity.component;

import android.app.Activity;

import cn.stzp.framework.utils.AppNetHelper;
import cn.stzp.framework.utils.AppToastHelper;

/**
 * 类描述-App定位组件
 */
public class AppLocationComponent2 extends LocationComponent2 {

    public AppLocationComponent2(Activity context, LocationService2.LocationResultListener locationResultListener) {
        super(context, new LocationService2.LocationResultListener() {
            @Override
            public void onStartLocation() {
                locationResultListener.onStartLocation();
            }

            @Override
            public void onReceiveLocationSuccess(AppLocation appLocation) {
                locationResultListener.onReceiveLocationSuccess(appLocation);
            }

            @Override
            public void onReceiveLocationFail(AppLocation appLocation) {
                // Toast appears only when no network is detected; the failure is forwarded either
                // way with the same AppLocation argument.
                if (!AppNetHelper.hasNetwork(context)) {
                    AppToastHelper.error("请检查您的网络");
                }
                locationResultListener.onReceiveLocationFail(appLocation);
            }

            @Override
            public void onPermissionRefuse() {
                locationResultListener.onPermissionRefuse();
            }
        });
    }

}
