/*
 * Stand-in for com.huawei.hms.maps.model.CameraPosition of Huawei's HMS Map Kit, which cannot be had
 * here. Where the map view looks: its centre and zoom.
 */
package com.huawei.hms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
