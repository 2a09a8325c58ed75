/*
 * Checks whether the device brand or manufacturer equals one fixed brand name, ignoring case.
 */
package cn.stzp.framework.utils;

import android.os.Build;

/** Device brand checks. */
public class BrandUtil {

    private BrandUtil() {
    }

    public static boolean isBrandHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
