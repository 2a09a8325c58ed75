/*
 * Holds the home page's data in four LiveData: the stored job tabs, the site matching the device's
 * location, a membership change and today's chat count. Creating the view model starts a location
 * lookup when permission is already granted. The located city and province go to the site lookup,
 * and the resulting site is posted with a flag saying whether it equals the picked site. The other
 * loads run only when the page calls them, and clearing the view model stops the location service.
 */
package cn.zennovik.activity.ui.home.home.viewmodel;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.zennovik.activity.App;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.component.AppLocation;
import cn.zennovik.activity.component.AppLocationResultListener2;
import cn.zennovik.activity.component.LocationService2;
import cn.zennovik.activity.dao.HomeSearchJobEntity;
import cn.zennovik.activity.dao.HomeSearchJobEntity_;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.AccountState;
import cn.zennovik.activity.data.bean.SiteInfo;
import cn.zennovik.activity.data.liveevent.LiveEventConfig;
import cn.zennovik.activity.ui.home.home.fragment.AppVipChange;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.util.AppAccountHelper;

/** The home page's data. */
public class HomeViewModel extends BaseViewModel {
    private final MutableLiveData<List<HomeSearchJobEntity>> mSearchJobsLiveData = new MutableLiveData<>();
    private final MutableLiveData<SiteInfo> mLocationSiteCodeSuccessEvent = new MutableLiveData<>();
    private final MutableLiveData<AppVipChange> mChangeVipAction = new MutableLiveData<>();
    private final MutableLiveData<Integer> mTodayImCountLiveData = new MutableLiveData<>();
    /**
     * Stays null unless location permission was held at construction; onCleared checks for that.
     */
    private LocationService2 mLocationService;

    public HomeViewModel() {
        // Runs once per view model instance, so the lookup repeats only when a new instance is
        // created.
        locateOnce();
    }

    public LiveData<List<HomeSearchJobEntity>> getSearchJobsLiveData() {
        return mSearchJobsLiveData;
    }

    /** The located site: success = it is the site already picked; otherwise the page offers a switch. */
    public LiveData<SiteInfo> getLocationSiteCodeSuccessEvent() {
        return mLocationSiteCodeSuccessEvent;
    }

    public LiveData<AppVipChange> getChangeVipAction() {
        return mChangeVipAction;
    }

    public LiveData<Integer> getTodayImCountLiveData() {
        return mTodayImCountLiveData;
    }

    /** Posts the saved job tabs in their order. */
    public void bindSearchJobTabs() {
        // Copied into a fresh list, so observers receive a new list object each time the tabs are
        // rebound.
        List<HomeSearchJobEntity> tabs = new ArrayList<>(ObjectBox.get().boxFor(HomeSearchJobEntity.class)
                .query().order(HomeSearchJobEntity_.sort).build().find());
        mSearchJobsLiveData.setValue(tabs);
    }

    /** How many job seekers the company has chatted with today. */
    public void getTodayImCount() {
        // An empty IM id is sent as an empty userId. The response is handled by a DataCallback
        // built with mTodayImCountLiveData, 0 and false.
        OkHttpUtils.get().url(TIMApi.GET_IM_TODAY_COUNT)
                .addParams("userId", AppTextHelper.isEmpty(AppAccountHelper.getIMID()) ? "" : AppAccountHelper.getIMID())
                .tag(this)
                .build().execute(new DataCallback<Integer>(mTodayImCountLiveData, 0, false) {});
    }

    /**
     * Asks for the account state and keeps it with the account; a membership change it reports is
     * posted to {@link #getChangeVipAction()}.
     */
    public void getAccountState(boolean isJobChange) {
        // isJobChange is sent as "1" or "0".
        OkHttpUtils.get().url(UrlHelper.GET_ACCOUNT_STATE)
                .addParams("isJobChange", isJobChange ? "1" : "0")
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<AccountState>>() {
            @Override
            public void onResponse(AppResponse<AccountState> response, int id) {
                // A failed or empty answer changes nothing, neither the stored account state nor
                // the LiveData.
                if (response == null || !response.isSuccessCode() || response.getData() == null) {
                    return;
                }
                AccountState state = response.getData();
                // Stored before the membership change is posted, so code that reads the account
                // state while reacting to the change sees the new state.
                AppAccountHelper.updateAccountState(state);
                // Only a reported change is posted. Otherwise the LiveData keeps its last value,
                // which a newly attached observer would receive again.
                if (state.getVipChange() != null) {
                    mChangeVipAction.setValue(state.getVipChange());
                }
            }
        });
    }

    /** Makes the located site the picked city and tells the pages. */
    public void selectCity(SiteInfo siteInfo) {
        // A null site, or one without a site code, leaves the picked city unchanged.
        if (siteInfo == null || AppTextHelper.isEmpty(siteInfo.sitecode)) {
            return;
        }
        AppConfig.setSelectCityName(siteInfo.sitename);
        // The city code is taken from class2, while the site code is stored separately; all three
        // values come from the same SiteInfo.
        AppConfig.setSelectCityCode(siteInfo.class2);
        AppConfig.setSelectCitySiteCode(siteInfo.sitecode);
        // Posted after all three values are saved, so listeners that read AppConfig see the new
        // city.
        LiveEventBus.get(LiveEventConfig.EVENT_EMPTY_CITY_CHANGE).post("");
    }

    /** Locates the device once (the view model lives as long as the home page), only when location is already permitted (no prompt here). */
    private void locateOnce() {
        // Without an application context there is nothing to check or start.
        if (App.getContext() == null) {
            return;
        }
        // Either fine or coarse permission is enough; with neither, no location is requested and
        // nothing is ever posted.
        if (ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationService = new LocationService2(App.getContext());
        mLocationService.setLocationResultListener(new AppLocationResultListener2() {
            @Override
            public void onReceiveLocationSuccess(AppLocation location) {
                // A successful fix passes only its city and province on to the site lookup.
                getLocationSite(location.getCity(), location.getProvince());
            }
        });
        mLocationService.start();
    }

    private void getLocationSite(String city, String province) {
        OkHttpUtils.get().url(UrlHelper.GET_SITE_CODE)
                .addParams("city", city == null ? "" : city)
                .addParams("province", province == null ? "" : province)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<SiteInfo>>() {
            @Override
            public void onResponse(AppResponse<SiteInfo> response, int id) {
                // A site without a code is dropped, because both the success comparison and the
                // city switch rely on it.
                if (response == null || !response.isSuccessCode() || response.getData() == null
                        || AppTextHelper.isEmpty(response.getData().sitecode)) {
                    return;
                }
                SiteInfo siteInfo = response.getData();
                // If the located site code equals the picked one, success is true; any other code
                // gives false, and the page can offer a switch.
                siteInfo.success = siteInfo.sitecode.equals(AppConfig.getSelectCitySiteCode());
                mLocationSiteCodeSuccessEvent.setValue(siteInfo);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the location service only if one was started.
        if (mLocationService != null) {
            mLocationService.destory();
        }
    }
}
