/*
 * Lifecycle-aware wrapper that obtains location permission and then starts a LocationService2
 * created in the constructor with the same listener. start honours a stored flag keyed by
 * LocationService2's canonical name: once permission is denied the flag becomes false, and later
 * start calls report onPermissionRefuse without asking. reStart always asks and sets the flag back
 * to true on a full grant. The ON_DESTROY handler detaches the listener from the service when this
 * object is registered as a lifecycle observer.
 */
package cn.zennovik.activity.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.stzp.framework.AppConfigHelper;
import cn.stzp.framework.widget.permission2.PermissionInterceptor;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 类描述-定位组件
 */
public class LocationComponent2 implements LifecycleObserver {

    protected Context mContext;
    protected LocationService2  mLocationService;
    protected LocationService2.LocationResultListener mLocationResultListener;


    public LocationComponent2(Context context, LocationService2.LocationResultListener locationResultListener) {
        this.mContext = context;
        this.mLocationResultListener = locationResultListener;
        mLocationService = new LocationService2(context);
        // Listener is handed to the service here, so success and failure callbacks go directly
        // from the service to the caller.
        mLocationService.setLocationResultListener(mLocationResultListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void OnDestory() {
        mLocationService.destory();
    }

    public void start() {
        if(mLocationResultListener != null){
            // onStartLocation fires before the permission check, so the caller sees a start even
            // when the request ends in onPermissionRefuse.
            mLocationResultListener.onStartLocation();
        }
        // Flag defaults to true, so the first call always asks for permission.
        if (AppConfigHelper.getValue(LocationService2.class.getCanonicalName(), true)) {
            XXPermissions.with(mContext)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    // Both coarse and fine location must be granted; with only one, nothing starts
                    // and no callback fires.
                    if (all) {
                        mLocationService.start();
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    // Storing false makes later start calls skip the prompt and go straight to
                    // onPermissionRefuse until reStart gets a full grant.
                    AppConfigHelper.setValue(LocationService2.class.getCanonicalName(), false);
                    mLocationResultListener.onPermissionRefuse();
                }
            });
        } else {
            mLocationResultListener.onPermissionRefuse();
        }
    }

    public void reStart() {
        // Unlike start, this ignores the stored flag and does not call onStartLocation.
        XXPermissions.with(mContext)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    AppConfigHelper.setValue(LocationService2.class.getCanonicalName(), true);
                    mLocationService.start();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                AppConfigHelper.setValue(LocationService2.class.getCanonicalName(), false);

                mLocationResultListener.onPermissionRefuse();
            }
        });
    }


}
