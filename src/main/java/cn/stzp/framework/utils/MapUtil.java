/*
 * Converts points between the BD-09 and GCJ-02 coordinate systems; each method returns a {lat,
 * lng} array and applies in reverse the offset, radius and angle terms of the other.
 */
package cn.stzp.framework.utils;

/** Coordinate conversions between Baidu (BD-09) and Gaode/Huawei (GCJ-02) positions. */
public class MapUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private MapUtil() {
    }

    /** BD-09 → GCJ-02; {lat, lng}. */
    public static double[] bdToGaoDe(double bdLat, double bdLng) {
        // The fixed offsets are removed before the radius and angle corrections; gaoDeToBaidu adds
        // them back after.
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /** GCJ-02 → BD-09; {lat, lng}. */
    public static double[] gaoDeToBaidu(double gdLat, double gdLng) {
        double x = gdLng;
        double y = gdLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
