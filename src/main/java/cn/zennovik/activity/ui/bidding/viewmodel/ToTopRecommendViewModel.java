/*
 * Fetches the top-placement price plans of a job category and submits a purchase or renewal, each
 * through OkHttpUtils with the result posted to its own LiveData. getTopPriceList feeds
 * mTopPriceLiveData through DataCallback. addModifyTopRecommend reads the job from the inherited
 * mRecommendParams and the chosen duration from days, so both must be set before it is called. On
 * success it posts the response data, or an empty bean when the server sends none, to
 * mTopResultLiveData. Failures go to showError or a network toast. Both requests are tagged with
 * this view model instance.
 */
package cn.zennovik.activity.ui.bidding.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.TopPromotePriceBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendParams;
import okhttp3.Call;

/**
 * Top placement (置顶推荐): the prices of a job category per duration, and buying or renewing the
 * placement of a job for {@link #days} days (paid from the bidding balance; the server checks it).
 */
public class ToTopRecommendViewModel extends BaseRecommendViewModel {

    /**
     * Sent as the Type parameter of the purchase request and returned by getRecommendType, so the
     * base class treats this page as recommendation type 3.
     */
    public static final int TYPE_TOP = 3;

    /** Chosen duration in days; 0 until a duration row is tapped. */
    public int days;

    private final MutableLiveData<TopPromotePriceBean> mTopPriceLiveData = new MutableLiveData<>();
    /**
     * Set only on a successful purchase, and never to null, because missing Data is replaced with
     * an empty bean.
     */
    private final MutableLiveData<BiddingRecommendDataBean> mTopResultLiveData = new MutableLiveData<>();

    @Override
    protected int getRecommendType() {
        return TYPE_TOP;
    }

    public MutableLiveData<TopPromotePriceBean> getTopPriceLiveData() {
        return mTopPriceLiveData;
    }

    public MutableLiveData<BiddingRecommendDataBean> getTopResultLiveData() {
        return mTopResultLiveData;
    }

    /**
     * A null category is sent as an empty string rather than left out of the query.
     */
    public void getTopPriceList(String jobCategory) {
        OkHttpUtils.get()
                .url(UrlHelper.GET_TOP_STICK_PLAN)
                .addParams("JobCategory", jobCategory == null ? "" : jobCategory)
                .tag(this)
                .build()
                .execute(new DataCallback<TopPromotePriceBean>(mTopPriceLiveData, true, true) {});
    }

    public void addModifyTopRecommend() {
        // Uses the shared params prepared through the base class. Every null string field is sent
        // as an empty string.
        BiddingRecommendParams params = mRecommendParams;
        OkHttpUtils.post()
                .url(UrlHelper.GET_START_TOP_BIDDING)
                .addParams("Type", String.valueOf(TYPE_TOP))
                .addParams("CompeteId", params.mCompeteId == null ? "" : params.mCompeteId)
                .addParams("JobSN", params.mJobSn == null ? "" : params.mJobSn)
                .addParams("JobCategory", params.mJobCategory == null ? "" : params.mJobCategory)
                .addParams("JobName", params.mJobName == null ? "" : params.mJobName)
                .addParams("Days", String.valueOf(days))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<BiddingRecommendDataBean>>() {
                    @Override
                    public void onResponse(AppResponse<BiddingRecommendDataBean> response, int id) {
                        // A null response and a failure code both go to showError. Only a success
                        // code posts to mTopResultLiveData, so its observers see successes only.
                        if (response != null && response.isSuccessCode()) {
                            // Replacing a missing Data with an empty bean still signals success to
                            // observers instead of posting null.
                            mTopResultLiveData.setValue(response.Data == null ? new BiddingRecommendDataBean() : response.Data);
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base onError runs first, then a generic network toast is shown.
                        // mTopResultLiveData is left unchanged on failure.
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }
}
