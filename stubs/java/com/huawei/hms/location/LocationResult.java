/*
 * Stand-in for com.huawei.hms.location.LocationResult of Huawei's HMS Location Kit, which cannot be
 * had here. The fixes of one update (WGS84 coordinates).
 */
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<Location> mLocations;

    LocationResult(List<Location> locations) {
        mLocations = new ArrayList<>(locations);
    }

    public Location getLastLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }
}
