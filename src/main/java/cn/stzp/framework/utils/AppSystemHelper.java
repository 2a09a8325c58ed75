/*
 * Stateless static helpers that read system services through the passed Context: version code from
 * PackageManager, soft keyboard through InputMethodManager, foreground state from
 * ActivityManager's process list and notification permission through NotificationManagerCompat.
 * The Activity keyboard overloads pick the focused view, or the decor view, and then hand off to
 * the Context overloads, which do the work; null arguments make them return without action.
 */
package cn.stzp.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

/** App and system state: version, soft keyboard, foreground, notifications. */
public class AppSystemHelper {

    private AppSystemHelper() {
    }

    /** The installed version code (0 when unknown). */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From Android P the long version code is read and cast to int, which keeps its low 32
            // bits; older releases use the int field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Hides the keyboard of the activity's focused view. */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // Without a focused view the decor view still supplies a window token for the input
        // method.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard((Context) activity, view);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        // The cast selects the Context overload; without it the call would resolve to this same
        // method and recurse endlessly.
        hideSoftKeyboard((Context) activity, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the keyboard for the activity's focused view. */
    public static void showSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftKeyboard((Context) activity, view);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Making the view focusable first lets requestFocus succeed, since showSoftInput works on
        // the view that holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the app's process is in the foreground. */
    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package matches; other process names are
            // skipped. The method returns at the first match, and only IMPORTANCE_FOREGROUND
            // counts, not merely visible.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Whether the user lets the app show notifications. */
    public static boolean isOpenNotification(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
