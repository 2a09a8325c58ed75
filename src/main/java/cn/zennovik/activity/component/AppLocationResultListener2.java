/*
 * Listener whose four location callbacks do nothing, so a subclass can override just the ones it
 * needs.
 */
package cn.zennovik.activity.component;

public class AppLocationResultListener2 implements LocationService2.LocationResultListener {

    @Override
    public void onStartLocation() {

    }

    @Override
    public void onReceiveLocationSuccess(AppLocation appLocation) {

    }

    @Override
    public void onReceiveLocationFail(AppLocation appLocation) {

    }

    @Override
    public void onPermissionRefuse() {

    }
}
