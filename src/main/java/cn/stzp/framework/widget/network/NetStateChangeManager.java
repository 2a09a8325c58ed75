/*
 * Keeps, per activity, the default-network callbacks registered with the ConnectivityManager. Each
 * observer hears when a default network becomes available or is lost, and the callbacks can later
 * be unregistered together. register creates one callback per call and appends it to the
 * activity's list, while destroy removes the list and unregisters each entry. Both methods are
 * synchronized on the class, which guards the shared static map.
 */
package cn.stzp.framework.widget.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network-state listeners tied to an activity: {@link #register} adds one (called back when a
 * network comes up or goes away), {@link #destroy(Activity)} drops all of the activity's.
 */
public class NetStateChangeManager {

    public interface NetStateChangeObserver {
        void onNetConnected();

        void onNetDisconnected();
    }

    /**
     * Registering the same activity twice gives two entries in its list, and both callbacks fire.
     */
    private static final Map<Activity, List<ConnectivityManager.NetworkCallback>> CALLBACKS = new HashMap<>();

    private NetStateChangeManager() {
    }

    public static synchronized void register(Activity activity, final NetStateChangeObserver observer) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null observer is dropped before anything is registered.
        if (manager == null || observer == null) {
            return;
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                observer.onNetConnected();
            }

            @Override
            public void onLost(Network network) {
                observer.onNetDisconnected();
            }
        };
        manager.registerDefaultNetworkCallback(callback);
        List<ConnectivityManager.NetworkCallback> list = CALLBACKS.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            CALLBACKS.put(activity, list);
        }
        list.add(callback);
    }

    /** Unregisters every listener of the activity. */
    public static synchronized void destroy(Activity activity) {
        // The entry leaves the map first, so a second destroy for the same activity returns at
        // once.
        List<ConnectivityManager.NetworkCallback> list = CALLBACKS.remove(activity);
        if (list == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        for (ConnectivityManager.NetworkCallback callback : list) {
            // A failed unregister of one callback does not stop the rest from being unregistered.
            try {
                manager.unregisterNetworkCallback(callback);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
        }
    }
}
