/*
 * Stand-in for com.huawei.hms.location.LocationCallback of Huawei's HMS Location Kit, which cannot
 * be had here. Receives the updates of FusedLocationProviderClient.requestLocationUpdates.
 */
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
