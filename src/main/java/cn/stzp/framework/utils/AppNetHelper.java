/*
 * Reports connectivity from the active network only, treating a null context, a missing
 * ConnectivityManager or no active network as offline.
 */
package cn.stzp.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state. */
public class AppNetHelper {

    private AppNetHelper() {
    }

    /** Whether a network connection is up. */
    @SuppressWarnings("deprecation")
    public static boolean hasNetwork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // isConnected is true only once the network can pass data; a network still connecting
        // counts as offline.
        return info != null && info.isConnected();
    }
}
