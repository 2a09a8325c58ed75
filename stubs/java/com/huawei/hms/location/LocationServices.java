/*
 * Stand-in for com.huawei.hms.location.LocationServices of Huawei's HMS Location Kit, which cannot be
 * had here. Hands out the fused location client stand-in.
 */
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
