package cn.zennovik.activity.ui.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.zennovik.activity.App;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.ui.ad.bean.AdRouterBean;

/** Keeps the pop-up ads last loaded (one per tab) and how many times each has popped up today. */
public class AppAdHelper {
    /** Ads of one position: GET, param "position" = {@link #POSITION_POP} or {@link #POSITION_PERSONAL}. */
    public static final String GET_APP_AD_LIST = AppConfig.BASE_URL + "/Api/GetAppAdList.ashx";
    /** Pop-up ads (one per tab, with their tab in Tag). */
    public static final String POSITION_POP = "pop";
    /** The banner on the "我的" page. */
    public static final String POSITION_PERSONAL = "personal";

    private static final String PREFS = "app_ad_count";
    private static volatile AppAdHelper sInstance;

    private final Map<String, AdRouterBean> mPopAds = new HashMap<>();

    public static AppAdHelper get() {
        if (sInstance == null) {
            synchronized (AppAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new AppAdHelper();
                }
            }
        }
        return sInstance;
    }

    /** Replaces the pop-up ads with the ones just loaded (the last one per tab wins). */
    public synchronized void setPopAds(List<AdRouterBean> ads) {
        mPopAds.clear();
        if (ads == null) {
            return;
        }
        for (AdRouterBean ad : ads) {
            if (ad != null && ad.getTag() != null) {
                mPopAds.put(ad.getTag(), ad);
            }
        }
    }

    /** The pop-up ad of a tab, or null. */
    public synchronized AdRouterBean getAdData(String tag) {
        return tag == null ? null : mPopAds.get(tag);
    }

    /** Whether the ad of the tab may still pop up today. */
    public synchronized boolean canShow(String tag) {
        AdRouterBean ad = getAdData(tag);
        if (ad == null) {
            return false;
        }
        int max = ad.getMaxShowCount() > 0 ? ad.getMaxShowCount() : 1;
        return getShowCount(ad) < max;
    }

    /** Counts one more pop-up of the tab's ad today. */
    public synchronized void addShowCount(String tag) {
        AdRouterBean ad = getAdData(tag);
        if (ad == null) {
            return;
        }
        prefs().edit().putInt(key(ad), getShowCount(ad) + 1).apply();
    }

    private int getShowCount(AdRouterBean ad) {
        return prefs().getInt(key(ad), 0);
    }

    private static String key(AdRouterBean ad) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return ad.getTag() + "|" + ad.getId() + "|" + day;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
