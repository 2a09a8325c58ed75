/* Stand-in for com.huawei.hms.maps.HuaweiMap of Huawei's HMS Map Kit, which cannot be had here. */
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

public class HuaweiMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    private final MapView mMapView;
    private CameraPosition mCameraPosition;
    private OnCameraChangeListener mOnCameraChangeListener;

    HuaweiMap(MapView mapView) {
        mMapView = mapView;
        mCameraPosition = new CameraPosition(new LatLng(
                Double.parseDouble(System.getProperty("app.location.lat", "25.040609")),
                Double.parseDouble(System.getProperty("app.location.lng", "102.712251"))), 12f);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null || update.target == null) return;
        mCameraPosition = new CameraPosition(update.target, update.zoom);
        // No map is drawn: the stub's MapView only shows the target coordinates as text.
        mMapView.showCamera(mCameraPosition);
        CameraPosition position = mCameraPosition;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mOnCameraChangeListener != null) mOnCameraChangeListener.onCameraChange(position);
        });
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }
}
