/*
 * Reads and writes boolean flags in a private SharedPreferences file, reaching the Context through
 * reflection on ActivityThread.currentApplication, so callers need no Context of their own. Each
 * get or set looks up the application and the preferences again.
 */
package cn.stzp.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small persistent flags of the framework, kept in the SharedPreferences file
 * {@value #PREFERENCES_NAME} of the running application.
 */
public class AppConfigHelper {

    public static final String PREFERENCES_NAME = "app_config_helper";

    private AppConfigHelper() {
    }

    public static boolean getValue(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void setValue(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences preferences() {
        return application().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static Context application() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as the class or method not being found, becomes an
            // unchecked IllegalStateException; callers get no checked exception to handle.
            throw new IllegalStateException("no application context", e);
        }
    }
}
