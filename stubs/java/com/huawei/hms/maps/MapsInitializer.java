/*
 * Stand-in for com.huawei.hms.maps.MapsInitializer of Huawei's HMS Map Kit, which cannot be had
 * here. Nothing needs starting in the stand-in; it only remembers that it was called.
 */
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static volatile boolean sInitialized;

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        sInitialized = true;
    }
}
