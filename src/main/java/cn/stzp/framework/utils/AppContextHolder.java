/*
 * Supplies one cached application Context to static helpers, looked up by reflection on the first
 * get call and reused afterwards.
 */
package cn.stzp.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context for the framework's static helpers (toasts, preferences): the current
 * Application, found through ActivityThread once.
 */
final class AppContextHolder {

    /**
     * Null until a lookup finds an Application; guarded by the class lock that get holds.
     */
    private static Context sContext;

    private AppContextHolder() {
    }

    @SuppressLint("PrivateApi")
    static synchronized Context get() {
        if (sContext == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                // When no Application exists yet, null is returned and nothing is cached, so a
                // later call looks again.
                if (application != null) {
                    sContext = ((Context) application).getApplicationContext();
                    if (sContext == null) {
                        sContext = (Context) application;
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return sContext;
    }
}
