/*
 * Sends every recruiting-ad request through OkHttpUtils and publishes the answers into LiveData
 * that screens observe, tagging each request with this view model so it can be cancelled by tag.
 * Plain fetches and the two payment orders use DataCallback. Purchases, state changes, date
 * changes and renewals read AppResponse themselves, show a toast or the error, and publish only on
 * success, except that state changes also publish false. The ad list shares the base request-state
 * LiveData and the mAdListPage counter between getAdList and getMoreAdList, and toMap flattens
 * form beans to string maps before posting.
 */
package cn.zennovik.activity.ui.attracttalent.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.model.ListResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.RechargeBean;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentAddParams;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentBalance;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentPayParams;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentPriceBean;
import cn.zennovik.activity.ui.attracttalent.bean.DemoAdBean;
import cn.zennovik.activity.ui.attracttalent.bean.JobTitleBean;
import okhttp3.Call;

/** Requests of the recruiting ads (招才广告). */
public class AttractTalentViewModel extends BaseViewModel {

    /**
     * Each result has its own LiveData, which keeps only the newest value, so a repeated request
     * of one kind replaces the earlier result for its observers.
     */
    private final MutableLiveData<List<DemoAdBean>> mDemoAdLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mBuyAllPortLiveData = new MutableLiveData<>();
    private final MutableLiveData<RechargeBean> mBuyAllPortForAppLiveData = new MutableLiveData<>();
    /**
     * Open, close and refund publish true on success and false on any failure, so observers hear
     * every outcome; most other results here are published only on success.
     */
    private final MutableLiveData<Boolean> mOpenAttractTalentStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCloseAttractTalentStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mRefundStateAttractTalentStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mUpdateStartEndTimeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mUpdateRenewLiveData = new MutableLiveData<>();
    private final MutableLiveData<RechargeBean> mUpdateRenewForAppLiveData = new MutableLiveData<>();
    /**
     * First and later pages arrive on separate LiveData, so a screen can replace its rows on one
     * and append on the other.
     */
    private final MutableLiveData<ListResponse<AttractTalent>> mAdListLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListResponse<AttractTalent>> mAdListMoreLiveData = new MutableLiveData<>();
    private final MutableLiveData<AttractTalentBalance> mBalanceLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<AttractTalentPriceBean>> mPriceLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<JobTitleBean>> mJobTitleLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> mAdPicLiveData = new MutableLiveData<>();

    /**
     * Last page loaded with data. It starts at 1 and moves only when a usable page arrives, so
     * after page 3 fails the next getMoreAdList asks for page 3 again.
     */
    private int mAdListPage = 1;

    public MutableLiveData<List<DemoAdBean>> getDemoAdLiveData() {
        return mDemoAdLiveData;
    }

    public MutableLiveData<String> getBuyAllPortLiveData() {
        return mBuyAllPortLiveData;
    }

    public MutableLiveData<RechargeBean> getBuyAllPortForAppLiveData() {
        return mBuyAllPortForAppLiveData;
    }

    public MutableLiveData<Boolean> getOpenAttractTalentStateLiveData() {
        return mOpenAttractTalentStateLiveData;
    }

    public MutableLiveData<Boolean> getCloseAttractTalentStateLiveData() {
        return mCloseAttractTalentStateLiveData;
    }

    public MutableLiveData<Boolean> getRefundStateAttractTalentStateLiveData() {
        return mRefundStateAttractTalentStateLiveData;
    }

    public MutableLiveData<String> getUpdateStartEndTimeLiveData() {
        return mUpdateStartEndTimeLiveData;
    }

    public MutableLiveData<Boolean> getUpdateRenewLiveData() {
        return mUpdateRenewLiveData;
    }

    public MutableLiveData<RechargeBean> getUpdateRenewForAppLiveData() {
        return mUpdateRenewForAppLiveData;
    }

    public MutableLiveData<ListResponse<AttractTalent>> getAdListLiveData() {
        return mAdListLiveData;
    }

    public MutableLiveData<ListResponse<AttractTalent>> getAdListMoreLiveData() {
        return mAdListMoreLiveData;
    }

    public MutableLiveData<AttractTalentBalance> getBalanceLiveData() {
        return mBalanceLiveData;
    }

    public MutableLiveData<List<AttractTalentPriceBean>> getPriceLiveData() {
        return mPriceLiveData;
    }

    public MutableLiveData<List<JobTitleBean>> getJobTitleLiveData() {
        return mJobTitleLiveData;
    }

    public MutableLiveData<List<String>> getAdPicLiveData() {
        return mAdPicLiveData;
    }

    /** The ad positions with their example pictures. */
    public void getDemoAdList() {
        // The empty braces create an anonymous subclass, so the full generic type, here
        // List<DemoAdBean>, is recorded in its superclass signature and can be read at runtime;
        // the other DataCallback uses below do the same.
        OkHttpUtils.get()
                .url(UrlHelper.GET_DEMO_AD)
                .tag(this)
                .build()
                .execute(new DataCallback<List<DemoAdBean>>(mDemoAdLiveData, false, false) {});
    }

    /** Buys a new ad paid from the bidding balance. */
    public void postBuyAllPort(AttractTalentAddParams params) {
        // toMap posts every form field, empty ones included, so the server receives the full set
        // of keys.
        OkHttpUtils.post()
                .url(UrlHelper.POST_FIRST_BUY_ALL_PORT)
                .params(toMap(params))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        // Null Data becomes empty text, so observers get a non-null value for each
                        // success.
                        if (response != null && response.isSuccessCode()) {
                            AppToastHelper.show("创建成功");
                            mBuyAllPortLiveData.setValue(response.Data == null ? "" : response.Data);
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's onError runs first, then a generic network toast; no
                        // LiveData is set, so observers see nothing on failure.
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }

    /** Orders a new ad paid by Alipay or WeChat: answers the payment order. */
    public void postBuyAllPortForApp(AttractTalentAddParams params) {
        // Same fields as postBuyAllPort, posted to the app-payment URL; the published RechargeBean
        // is the order to be paid.
        OkHttpUtils.post()
                .url(UrlHelper.POST_FIRST_BUY_ALL_PORT_FOR_APP)
                .params(toMap(params))
                .tag(this)
                .build()
                .execute(new DataCallback<RechargeBean>(mBuyAllPortForAppLiveData, true, true) {});
    }

    /**
     * Open, close and refund differ only in URL and target LiveData, and changeState does the
     * rest.
     */
    public void openAttractTalentAD(int adId) {
        changeState(UrlHelper.ATTRACT_TALENT_AD_OPEN, adId, mOpenAttractTalentStateLiveData);
    }

    public void closeAttractTalentAD(int adId) {
        changeState(UrlHelper.ATTRACT_TALENT_AD_CLOSE, adId, mCloseAttractTalentStateLiveData);
    }

    /** Stops the ad and refunds what is left of it to the bidding balance. */
    public void refundAttractTalentAD(int adId) {
        changeState(UrlHelper.ATTRACT_TALENT_AD_REFUND, adId, mRefundStateAttractTalentStateLiveData);
    }

    private void changeState(String url, int adId, final MutableLiveData<Boolean> result) {
        OkHttpUtils.post()
                .url(url)
                .addParams("ID", String.valueOf(adId))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        // All three must hold: a response, a success code and Data equal to TRUE.
                        // A success code with Data false or null still counts as failure and shows
                        // the error.
                        boolean ok = response != null && response.isSuccessCode() && Boolean.TRUE.equals(response.Data);
                        if (ok) {
                            AppToastHelper.show("操作成功");
                        } else {
                            showError(response);
                        }
                        // Set in both branches, so observers learn about refusals as well as
                        // successes.
                        result.setValue(ok);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                        // A network failure also publishes false, after the network toast.
                        result.setValue(false);
                    }
                });
    }

    /** Changes the ad's dates; on success answers {@code joined} ("start-end"). */
    public void getUpdateStartEndTime(int adId, String start, String end, final String joined) {
        // joined is not sent; it is only echoed back on success, so the caller can show the new
        // range without rebuilding it.
        OkHttpUtils.post()
                .url(UrlHelper.POST_UPDATE_STARTENDTIME)
                .addParams("ID", String.valueOf(adId))
                .addParams("StartTime", start)
                .addParams("EndTime", end)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        // Unlike changeState, Data is not checked here, and a success code alone
                        // counts as success.
                        if (response != null && response.isSuccessCode()) {
                            AppToastHelper.show("修改成功");
                            mUpdateStartEndTimeLiveData.setValue(joined);
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }

    /** Renews the ad, paid from the bidding balance. */
    public void getUpdateRenew(AttractTalentPayParams params) {
        // Paid from the balance: publishes true on success and nothing on failure, so an observer
        // waiting for the result gets no callback when it fails.
        OkHttpUtils.post()
                .url(UrlHelper.GET_UPDATE_RENEW)
                .params(toMap(params))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        if (response != null && response.isSuccessCode()) {
                            AppToastHelper.show("续期成功");
                            mUpdateRenewLiveData.setValue(true);
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }

    /** Orders a renewal paid by Alipay or WeChat: answers the payment order. */
    public void getUpdateRenewForApp(AttractTalentPayParams params) {
        // Same body as getUpdateRenew, sent to the app-payment URL; the published RechargeBean is
        // the order to be paid.
        OkHttpUtils.post()
                .url(UrlHelper.GET_UPDATE_RENEW_FOR_APP)
                .params(toMap(params))
                .tag(this)
                .build()
                .execute(new DataCallback<RechargeBean>(mUpdateRenewForAppLiveData, true, true) {});
    }

    /** First page of the account's ads, filtered by objective, port and status (0 / 0 / -1 = all). */
    public void getAdList(int showType, int portType, int status) {
        // The counter is reset before the request, so a later getMoreAdList continues with page 2
        // of the new filter even if this refresh fails.
        mAdListPage = 1;
        // Only a refresh sets the loading state, and paging leaves the shown state alone until its
        // answer arrives.
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        requestAdList(showType, portType, status, 1, mAdListLiveData);
    }

    /**
     * Filters are not remembered, so callers pass the values of the last getAdList; the page asked
     * for is one past the last loaded.
     */
    public void getMoreAdList(int showType, int portType, int status) {
        requestAdList(showType, portType, status, mAdListPage + 1, mAdListMoreLiveData);
    }

    private void requestAdList(int showType, int portType, int status, final int page,
                               final MutableLiveData<ListResponse<AttractTalent>> result) {
        OkHttpUtils.get()
                .url(UrlHelper.GET_ADSETTING_LIST)
                .addParams("ShowType", String.valueOf(showType))
                .addParams("PortType", String.valueOf(portType))
                .addParams("Status", String.valueOf(status))
                .addParams("Page", String.valueOf(page))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<AttractTalent>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<AttractTalent>> response, int id) {
                        // A missing body, a failed code or null Data is a failure: page 1 reports
                        // TYPE_ERROR, later pages TYPE_LOAD_MORE_FAIL, and no list is published.
                        if (response == null || !response.isSuccessCode() || response.Data == null) {
                            mRequestTypeMutableLiveData.setValue(page == 1 ? RequestType.TYPE_ERROR : RequestType.TYPE_LOAD_MORE_FAIL);
                            showError(response);
                            return;
                        }
                        // The counter advances only here, once a page with data arrives.
                        mAdListPage = page;
                        ListResponse<AttractTalent> list = response.Data;
                        // Worked cases: page 1 with no rows gives TYPE_EMPTY. Page 3 with no rows
                        // gives TYPE_LOAD_MORE_END, yet the counter still moves to 3 and the empty
                        // list is still published, so the next call asks for page 4.
                        if (page == 1) {
                            mRequestTypeMutableLiveData.setValue(list.getDatas().isEmpty() ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
                        } else if (list.getDatas().isEmpty()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOAD_MORE_END);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        }
                        // Published after the state change, so state observers are told first.
                        result.setValue(list);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A network failure follows the same page rule, and this override adds no
                        // toast of its own.
                        mRequestTypeMutableLiveData.setValue(page == 1 ? RequestType.TYPE_ERROR : RequestType.TYPE_LOAD_MORE_FAIL);
                    }
                });
    }

    /** The bidding balance ads can be paid from. */
    public void getBalance() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_SUMMARY_INFO)
                .tag(this)
                .build()
                .execute(new DataCallback<AttractTalentBalance>(mBalanceLiveData, true, false) {});
    }

    /** Billing models with prices and quantities for an ad of the given objective. */
    public void getPayCountAndPrice(String showType) {
        // A null objective is sent as empty text rather than left out.
        OkHttpUtils.get()
                .url(UrlHelper.GET_PAYCOUNTANDPRICE)
                .addParams("ShowType", showType == null ? "" : showType)
                .tag(this)
                .build()
                .execute(new DataCallback<List<AttractTalentPriceBean>>(mPriceLiveData, new ArrayList<>(), true) {});
    }

    /** Jobs in recruitment that can be promoted. */
    public void getAdJobList() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_ATTRACTTALENT_JOBSNS)
                .tag(this)
                .build()
                .execute(new DataCallback<List<JobTitleBean>>(mJobTitleLiveData, new ArrayList<>(), true) {});
    }

    /** Pictures that can be used on an ad position (port 1 web, 3 app). */
    public void getAdPicList(int portType, int showType) {
        // Port and objective go as decimal text, and the pictures arrive on mAdPicLiveData.
        OkHttpUtils.get()
                .url(UrlHelper.GET_SEL_APP_LOGO)
                .addParams("PortType", String.valueOf(portType))
                .addParams("ShowType", String.valueOf(showType))
                .tag(this)
                .build()
                .execute(new DataCallback<List<String>>(mAdPicLiveData, new ArrayList<>(), true) {});
    }

    /**
     * LinkedHashMap iterates in insertion order, so the parameters are posted in the order written
     * here. Ints are sent as decimal text, 0 included, and null strings as empty text.
     */
    private static Map<String, String> toMap(AttractTalentAddParams p) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("ShowType", String.valueOf(p.getShowType()));
        map.put("AppPicUrl", nonNull(p.getAppPicUrl()));
        map.put("PicUrl", nonNull(p.getPicUrl()));
        map.put("CityCode", nonNull(p.getCityCode()));
        map.put("SiteCode", nonNull(p.getSiteCode()));
        map.put("Title", nonNull(p.getTitle()));
        map.put("PayType", String.valueOf(p.getPayType()));
        map.put("StartTime", nonNull(p.getStartTime()));
        map.put("EndTime", nonNull(p.getEndTime()));
        map.put("JobSn", nonNull(p.getJobSn()));
        map.put("JobCategory", nonNull(p.getJobCategory()));
        map.put("JobCategoryName", nonNull(p.getJobCategoryName()));
        map.put("PayCount", String.valueOf(p.getPayCount()));
        map.put("ConsumeType", String.valueOf(p.getConsumeType()));
        map.put("Slogan", nonNull(p.getSlogan()));
        map.put("Sex", String.valueOf(p.getSex()));
        return map;
    }

    /**
     * SinglePrice goes through String.valueOf(float), so 0.5f posts as "0.5" and 2f as "2.0"; Id
     * posts as "0" when no id was set.
     */
    private static Map<String, String> toMap(AttractTalentPayParams p) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("From", nonNull(p.getFrom()));
        map.put("Id", String.valueOf(p.getId()));
        map.put("Type", String.valueOf(p.getType()));
        map.put("ShowType", nonNull(p.getShowType()));
        map.put("Count", String.valueOf(p.getCount()));
        map.put("SinglePrice", String.valueOf(p.getSinglePrice()));
        map.put("PayType", String.valueOf(p.getPayType()));
        return map;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
