/*
 * Stand-in for com.huawei.hms.maps.CameraUpdate of Huawei's HMS Map Kit, which cannot be had here.
 * A camera move made by CameraUpdateFactory.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
