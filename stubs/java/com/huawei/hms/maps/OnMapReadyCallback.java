/*
 * Stand-in for com.huawei.hms.maps.OnMapReadyCallback of Huawei's HMS Map Kit, which cannot be had
 * here. Told when a MapView's map can be used.
 */
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
