/*
 * Static access to app settings: server base addresses fixed at class load, build-flavor checks,
 * and key/value settings kept in the "app_config" SharedPreferences file. Each getter and setter
 * opens that file through App.getContext(), so none may run before App.onCreate. Setters save with
 * apply, and a later getter in the same process already sees the new value.
 */
package cn.zennovik.activity;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's configuration. */
public class AppConfig {
    /**
     * Each address is read once, at class load, from a JVM system property, falling back to the
     * given default when that property is unset.
     */
    public static final String BASE_URL = System.getProperty("app.base.url", "http://app.recruit.example");
    public static final String BASE_URL_IM = System.getProperty("app.base.url.im", "http://im.recruit.example");
    public static final String BASE_URL_WEB_URL = System.getProperty("app.base.url.web", "http://m.recruit.example");
    public static final String BASE_LIVE_URL = System.getProperty("app.base.url.live", "http://live.recruit.example");
    public static final String BASE_URL_GEOCODER = System.getProperty("app.base.url.geocoder", "https://api.tianditu.gov.cn");
    /**
     * FileProvider authority: the application id with ".fileprovider" appended, e.g. id a.b gives
     * a.b.fileprovider.
     */
    public static final String APP_FILE_PROVIDER = BuildConfig.APPLICATION_ID + ".fileprovider";

    private static final String PREFS = "app_config";

    /**
     * Looks the preferences up on every call instead of caching them; App.getContext() is null
     * before App.onCreate, so a call that early throws.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String fallback) {
        return prefs().getString(key, fallback);
    }

    private static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // process killed right after may lose the write.
        prefs().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean fallback) {
        return prefs().getBoolean(key, fallback);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Debug mode follows the build alone. */
    public static boolean getDebugMode() {
        return BuildConfig.DEBUG;
    }

    public static boolean isYunNan() {
        // Compared against the build's product flavor name; false for any other flavor.
        return "yunnan".equals(BuildConfig.FLAVOR);
    }

    public static boolean isBaiCheng() {
        return "baicheng".equals(BuildConfig.FLAVOR);
    }

    public static String getSelectCityName() {
        // Empty string until a city name is saved; the code and site code below behave the same.
        return getString("select_city_name", "");
    }

    public static void setSelectCityName(String name) {
        putString("select_city_name", name);
    }

    public static String getSelectCityCode() {
        return getString("select_city_code", "");
    }

    public static void setSelectCityCode(String code) {
        putString("select_city_code", code);
    }

    public static String getSelectCitySiteCode() {
        return getString("select_city_site_code", "");
    }

    public static void setSelectCitySiteCode(String siteCode) {
        putString("select_city_site_code", siteCode);
    }

    /** Whether a city has been picked once (the first run ends with that pick). */
    public static boolean getHasSelectCityState() {
        // false until setHasSeleCityState(true) is saved.
        return getBoolean("has_select_city", false);
    }

    public static void setHasSeleCityState(boolean state) {
        putBoolean("has_select_city", state);
    }

    /** The user's consent to the privacy policy; this start shows no consent screen. */
    public static boolean getPrivacyAgree() {
        // Defaults to true, and no method here writes this key, so it reads true unless the file
        // already holds false.
        return getBoolean("privacy_agree", true);
    }

    public static String getAppUMPushData() {
        return getString("um_push_data", "");
    }

    public static void setAppUMPushData(String data) {
        putString("um_push_data", data);
    }

    public static int getIMTabPosition() {
        // Tab index, 0 until one is saved.
        return prefs().getInt("im_tab_position", 0);
    }

    public static void setIMTabPosition(int position) {
        prefs().edit().putInt("im_tab_position", position).apply();
    }

    /** Whether the user has been shown that search moved to its own tab. */
    public static boolean isTipMoveSearch() {
        return getBoolean("tip_move_search", false);
    }

    public static void setSearchTip(boolean shown) {
        putBoolean("tip_move_search", shown);
    }

    public static void setAppVipChange(String json) {
        putString("app_vip_change", json);
    }

    public static boolean isRegisterFirstShow() {
        // true until setRegisterFirstShow(false) is saved.
        return getBoolean("register_first_show", true);
    }

    public static void setRegisterFirstShow(boolean show) {
        putBoolean("register_first_show", show);
    }

    /** Whether the account has bought automatic refresh, as its account info last said. */
    public static boolean getCanAutoRefreshRecruit() {
        // false until set; the value is only as current as the last setCanAutoRefreshRecruit call.
        return getBoolean("can_auto_refresh_recruit", false);
    }

    public static void setCanAutoRefreshRecruit(boolean canAutoRefresh) {
        putBoolean("can_auto_refresh_recruit", canAutoRefresh);
    }
}
