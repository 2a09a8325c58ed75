/*
 * Shared state and requests for the pay-per-click bid forms; subclasses supply only
 * getRecommendType. A form keeps its entries in mRecommendParams and picks a job from mJobList
 * through picker rows whose id is the job's list index; getSelectedJob turns that id back into the
 * job. Each server request (cities, bid detail, top-up presets, add or modify) publishes its
 * result to its own LiveData, which the forms observe.
 */
package cn.zennovik.activity.ui.bidding.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.BidDetailBean;
import cn.zennovik.activity.data.bean.LocalBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRechargeBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendJobBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendParams;

/** Requests of the pay-per-click bid forms (精准推荐 and 智能推荐 differ only in the bid type they send). */
public abstract class BaseRecommendViewModel extends BaseViewModel {

    /** Jobs the user may pick from (from the arguments). */
    public ArrayList<BiddingRecommendJobBean> mJobList;
    /**
     * One params object per view model, filled by the form and read when
     * addModifyAccurateRecommend sends the bid.
     */
    public BiddingRecommendParams mRecommendParams = new BiddingRecommendParams();

    /**
     * Receives the saved bid after an add or modify.
     */
    private final MutableLiveData<BiddingRecommendDataBean> mRecommendResultLiveData = new MutableLiveData<>();
    /**
     * Receives the preset top-up amounts.
     */
    private final MutableLiveData<List<BiddingRechargeBean>> mRechargeLiveData = new MutableLiveData<>();
    /**
     * Receives the server's current values of one bid, suited to
     * BiddingRecommendParams.set(BidDetailBean).
     */
    private final MutableLiveData<BidDetailBean> mRecommendDetailLiveData = new MutableLiveData<>();
    /**
     * Receives the selectable cities; SelectCityActivity2 observes it.
     */
    private final MutableLiveData<List<LocalBean>> mRecommendLocaleLiveData = new MutableLiveData<>();

    /** The bid type sent to the server: 1 accurate, 2 intelligent, 3 top placement. */
    protected abstract int getRecommendType();

    public MutableLiveData<BiddingRecommendDataBean> getRecommendResultLiveData() {
        return mRecommendResultLiveData;
    }

    public MutableLiveData<List<BiddingRechargeBean>> getRechargeLiveData() {
        return mRechargeLiveData;
    }

    public MutableLiveData<BidDetailBean> getRecommendDetailLiveData() {
        return mRecommendDetailLiveData;
    }

    public MutableLiveData<List<LocalBean>> getRecommendLocaleLiveData() {
        return mRecommendLocaleLiveData;
    }

    /** The job picker's rows: the id is the job's index in {@link #mJobList}. */
    public List<DataInfo> parseJobParams() {
        // With jobs [A, B] the rows are ("0", A's name) and ("1", B's name); a null list gives an
        // empty list, not null.
        List<DataInfo> list = new ArrayList<>();
        if (mJobList != null) {
            for (int i = 0; i < mJobList.size(); i++) {
                list.add(new DataInfo(String.valueOf(i), mJobList.get(i).getJobName()));
            }
        }
        return list;
    }

    /** The picker row of the job chosen so far, or null. */
    public DataInfo getJobParam() {
        // Returns null both when no job list was given and when no job has been chosen yet.
        if (mJobList == null || AppTextHelper.isEmpty(mRecommendParams.mJobSn)) {
            return null;
        }
        for (int i = 0; i < mJobList.size(); i++) {
            // Matches by JobSn and returns the first hit, keeping the same index-as-id scheme as
            // parseJobParams; a chosen job missing from the list gives null.
            if (mRecommendParams.mJobSn.equals(mJobList.get(i).getJobSn())) {
                return new DataInfo(String.valueOf(i), mJobList.get(i).getJobName());
            }
        }
        return null;
    }

    public BiddingRecommendJobBean getSelectedJob(int id) {
        // The id is a list index, so an id outside the list gives null; for example, id 2 with two
        // jobs.
        if (mJobList == null || id < 0 || id >= mJobList.size()) {
            return null;
        }
        return mJobList.get(id);
    }

    /** The cities bids may be shown in. */
    public void getRecommendCity() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_BID_PROMOCITY)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<List<LocalBean>>>() {
                    @Override
                    public void onResponse(AppResponse<List<LocalBean>> response, int id) {
                        // A success with null Data is published as an empty list, so observers
                        // always get a list.
                        if (response != null && response.isSuccessCode()) {
                            mRecommendLocaleLiveData.setValue(response.Data == null ? new ArrayList<>() : response.Data);
                        } else {
                            // Failures, including a null response, are passed to the base class's
                            // showError, and no value is published.
                            showError(response);
                        }
                    }
                });
    }

    public void getRecommendDetail(String competeId) {
        OkHttpUtils.get()
                .url(UrlHelper.GET_BID_DETAIL)
                .addParams("CompeteId", competeId == null ? "" : competeId)
                .tag(this)
                .build()
                .execute(new DataCallback<BidDetailBean>(mRecommendDetailLiveData, true, true) {});
    }

    /** The preset top-up amounts; an empty list lets the user type an amount. */
    public void getRechargeList() {
        // "List" is sent with a capital L, unlike the device requests.
        OkHttpUtils.get()
                .url(UrlHelper.GET_RECHARGE)
                .addParams("Action", "List")
                .tag(this)
                .build()
                .execute(new DataCallback<List<BiddingRechargeBean>>(mRechargeLiveData, false, true) {});
    }

    /** Adds the bid, or modifies it when the params carry a bid id. The server checks the balance. */
    public void addModifyAccurateRecommend() {
        // Every string field that may be null is sent as "", so each parameter is always present;
        // a bid without an id goes out with an empty CompeteId.
        BiddingRecommendParams params = mRecommendParams;
        // Type is the subclass's number, "1" for the accurate form; the floats use String.valueOf,
        // so a price of 1.5 is sent as "1.5" and a budget of 20 as "20.0".
        OkHttpUtils.post()
                .url(UrlHelper.GET_START_BIDDING)
                .addParams("Type", String.valueOf(getRecommendType()))
                .addParams("CompeteId", params.mCompeteId == null ? "" : params.mCompeteId)
                .addParams("JobSN", params.mJobSn == null ? "" : params.mJobSn)
                .addParams("JobCategory", params.mJobCategory == null ? "" : params.mJobCategory)
                .addParams("JobName", params.mJobName == null ? "" : params.mJobName)
                .addParams("CityList", params.mCityList == null ? "" : params.mCityList)
                .addParams("PayPerClick", String.valueOf(params.mPayPerClick))
                .addParams("Budget", String.valueOf(params.mDailyBudget))
                .tag(this)
                .build()
                .execute(new DataCallback<BiddingRecommendDataBean>(mRecommendResultLiveData, true, true) {});
    }
}
