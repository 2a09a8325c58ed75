/* Stand-in for com.huawei.hms.maps.MapView of Huawei's HMS Map Kit, which cannot be had here. */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.maps.model.CameraPosition;

import java.util.Locale;

public class MapView extends FrameLayout {
    private final TextView mLabel;
    private HuaweiMap mMap;
    private boolean mResumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#E8EEF2"));
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.DKGRAY);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The map handed back here has no tiles or renderer; it only keeps the camera position and
     * shows it as a label.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mMap == null) {
                mMap = new HuaweiMap(this);
                showCamera(mMap.getCameraPosition());
            }
            callback.onMapReady(mMap);
        });
    }

    void showCamera(CameraPosition position) {
        mLabel.setText(String.format(Locale.US, "%.6f, %.6f", position.target.latitude, position.target.longitude));
    }

    /**
     * These lifecycle calls do nothing here apart from setting a resumed flag, while the HMS
     * MapView passes them on to its map renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
