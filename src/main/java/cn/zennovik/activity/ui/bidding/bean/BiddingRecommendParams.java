package cn.zennovik.activity.ui.bidding.bean;

import cn.zennovik.activity.data.bean.BidDetailBean;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;

/**
 * What a bid form collects before it is sent: the job, the cities, the price per click and the
 * daily budget; the bid id when an existing bid is modified.
 */
public class BiddingRecommendParams {
    public String mCompeteId;
    public String mJobSn;
    public String mJobCategory;
    public String mJobName;
    /** City codes, comma separated. */
    public String mCityList;
    public float mPayPerClick;
    public float mDailyBudget;

    public void setJob(String jobSn, String jobCategory, String jobName) {
        mJobSn = jobSn;
        mJobCategory = jobCategory;
        mJobName = jobName;
    }

    /** Takes the job and id of a bid the caller passed in. */
    public void set(BiddingRecommendDataBean bean) {
        if (bean == null) {
            return;
        }
        mCompeteId = bean.getCompeteId();
        setJob(bean.getJobSN(), bean.getJobCategory(), bean.getJobName());
        mCityList = bean.CityList;
        mPayPerClick = bean.PayPerClick;
        mDailyBudget = bean.Budget;
    }

    /** Takes the current values of a bid as the server reports them. */
    public void set(BidDetailBean detail) {
        if (detail == null) {
            return;
        }
        if (!AppTextHelper.isEmpty(detail.CompeteId)) {
            mCompeteId = detail.CompeteId;
        }
        if (!AppTextHelper.isEmpty(detail.JobSN)) {
            setJob(detail.JobSN, detail.JobCategory, detail.JobName);
        }
        mCityList = detail.CityList;
        mPayPerClick = detail.PayPerClick;
        mDailyBudget = detail.Budget;
    }

    /** Checks the form; tells the user what is missing and answers false when it is incomplete. */
    public boolean judge() {
        if (AppTextHelper.isEmpty(mJobSn)) {
            AppToastHelper.show("请选择推广职位");
            return false;
        }
        if (AppTextHelper.isEmpty(mCityList)) {
            AppToastHelper.show("请选择推广城市");
            return false;
        }
        if (mPayPerClick <= 0) {
            AppToastHelper.show("请输入点击出价");
            return false;
        }
        if (mDailyBudget <= 0) {
            AppToastHelper.show("请输入每日预算");
            return false;
        }
        if (mDailyBudget < mPayPerClick) {
            AppToastHelper.show("每日预算不能低于点击出价");
            return false;
        }
        return true;
    }
}
