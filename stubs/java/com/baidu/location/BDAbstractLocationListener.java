/*
 * Stand-in for com.baidu.location.BDAbstractLocationListener of the Baidu location SDK, which cannot
 * be had here. Receives the fixes of a LocationClient (on the main thread).
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
