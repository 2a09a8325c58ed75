package cn.zennovik.activity.ui.bidding.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.bidding.bean.BiddingSearchRankingBean;

/**
 * 搜索投放中的排名: where a daily bid of {@link #mPay} in one city and job category would rank among
 * the running bids.
 */
public class SearchBiddingViewModel extends BaseViewModel {

    /** The bid per day to rank. */
    public float mPay;
    /** Job category id and name. */
    public String mType;
    public String mTypeName;
    /** City code. */
    public String mCity;

    private final MutableLiveData<BiddingSearchRankingBean> mSearchRankingLiveData = new MutableLiveData<>();

    public MutableLiveData<BiddingSearchRankingBean> getSearchRankingLiveData() {
        return mSearchRankingLiveData;
    }

    /** Checks the search criteria and tells the user what is missing. */
    public boolean judge() {
        if (AppTextHelper.isEmpty(mCity)) {
            AppToastHelper.show("请选择城市");
            return false;
        }
        if (AppTextHelper.isEmpty(mType)) {
            AppToastHelper.show("请选择推广类别");
            return false;
        }
        if (mPay <= 0) {
            AppToastHelper.show("请输入出价");
            return false;
        }
        return true;
    }

    public void searchBiddingRanking() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_SEARCH_BIDDING_RANKING)
                .addParams("City", mCity)
                .addParams("JobCategory", mType)
                .addParams("Pay", String.valueOf(mPay))
                .tag(this)
                .build()
                .execute(new DataCallback<BiddingSearchRankingBean>(mSearchRankingLiveData, true, true) {});
    }
}
