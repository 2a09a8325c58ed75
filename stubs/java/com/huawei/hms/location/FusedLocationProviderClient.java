/* Stand-in for com.huawei.hms.location.FusedLocationProviderClient of Huawei's HMS Location Kit, which cannot be had here. */
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Map<LocationCallback, Runnable> mActive = new HashMap<>();
    private final Map<LocationCallback, Handler> mHandlers = new HashMap<>();

    FusedLocationProviderClient(Context context) {
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (request == null || callback == null) {
            source.setException(new IllegalArgumentException("request and callback are required"));
            return source.getTask();
        }
        if (Boolean.parseBoolean(System.getProperty("app.location.fail", "false"))) {
            source.setException(new Exception("location is not available"));
            return source.getTask();
        }
        removeLocationUpdates(callback);
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        int[] left = {request.getNumUpdates()};
        Runnable update = new Runnable() {
            @Override
            public void run() {
                if (mActive.get(callback) != this) return;
                callback.onLocationResult(new LocationResult(Collections.singletonList(currentFix())));
                if (--left[0] > 0) {
                    handler.postDelayed(this, request.getInterval());
                } else {
                    mActive.remove(callback);
                    mHandlers.remove(callback);
                }
            }
        };
        mActive.put(callback, update);
        mHandlers.put(callback, handler);
        handler.post(update);
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Runnable update = mActive.remove(callback);
        Handler handler = mHandlers.remove(callback);
        if (update != null && handler != null) handler.removeCallbacks(update);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /**
     * Each fix carries the coordinates from the system properties, or the defaults, with a fixed
     * accuracy of 10, instead of the device position that the HMS client reports.
     */
    private static Location currentFix() {
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(System.getProperty("app.location.lat", "25.040609")));
        location.setLongitude(Double.parseDouble(System.getProperty("app.location.lng", "102.712251")));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setAccuracy(10f);
        return location;
    }
}
