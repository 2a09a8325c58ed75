/*
 * Converts dp to pixels and reads the status bar height from the platform's dimension resources.
 */
package cn.stzp.framework.utils;

import android.content.Context;

/** Sizes. */
public class UIHelper {

    private UIHelper() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to nearest: 15 dp at density 2.75 gives 41.25, so 41 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Height of the status bar in pixels (0 when unknown). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
