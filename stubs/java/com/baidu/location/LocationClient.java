/* Stand-in for com.baidu.location.LocationClient of the Baidu location SDK, which cannot be had here. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out a position read from JVM system properties, rather than locating the device as the
 * Baidu SDK does: start posts a fix to every registered listener on the main thread and reposts it
 * every scan span of at least 1000 ms, and the Context argument is ignored.
 */
public class LocationClient {
    private static volatile boolean sAgreePrivacy;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) return;
            BDLocation location = currentFix(mOption);
            for (BDAbstractLocationListener l : new ArrayList<>(mListeners)) {
                l.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    /** The user's consent to the location privacy terms; must be true before a client is built. */
    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!sAgreePrivacy) {
            throw new Exception("location privacy terms not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        mHandler.post(mFix);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }

    private static BDLocation currentFix(LocationClientOption option) {
        BDLocation location = new BDLocation();
        location.coorType = option.coorType;
        if (Boolean.parseBoolean(System.getProperty("app.location.fail", "false"))) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = BDLocation.TypeGpsLocation;
        location.latitude = Double.parseDouble(System.getProperty("app.location.lat", "25.040609"));
        location.longitude = Double.parseDouble(System.getProperty("app.location.lng", "102.712251"));
        if (option.isNeedAddress) {
            location.city = System.getProperty("app.location.city", "昆明市");
            location.province = System.getProperty("app.location.province", "云南省");
            location.addrStr = System.getProperty("app.location.address", "云南省昆明市五华区");
        }
        return location;
    }
}
