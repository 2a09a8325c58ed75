/*
 * Shows short toasts through the application context from AppContextHolder; all four public
 * methods share one path and differ only in whether the toast is centred. Calls from any thread
 * are accepted: off the main thread, toast re-posts itself to the main looper and runs again
 * there.
 */
package cn.stzp.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** Short toasts. */
public class AppToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppToastHelper() {
    }

    public static void show(String message) {
        toast(message, false);
    }

    public static void success(String message) {
        toast(message, false);
    }

    public static void error(String message) {
        toast(message, false);
    }

    public static void showCenter(String message) {
        toast(message, true);
    }

    private static void toast(final String message, final boolean center) {
        if (message == null || message.isEmpty()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    toast(message, center);
                }
            });
            return;
        }
        // Reached only on the main thread; a null context silently drops the toast.
        Context context = AppContextHolder.get();
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
