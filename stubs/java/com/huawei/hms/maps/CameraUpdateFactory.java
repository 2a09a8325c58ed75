/*
 * Stand-in for com.huawei.hms.maps.CameraUpdateFactory of Huawei's HMS Map Kit, which cannot be had
 * here. Makes camera moves.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
