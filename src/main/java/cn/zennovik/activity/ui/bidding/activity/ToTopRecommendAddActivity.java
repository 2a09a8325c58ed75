package cn.zennovik.activity.ui.bidding.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendJobBean;
import cn.zennovik.activity.ui.bidding.fragment.ToTopRecommendAddFragment;

/**
 * Hosts {@link ToTopRecommendAddFragment} (置顶推荐).
 */
public class ToTopRecommendAddActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_BIDDING_JOB_DATA = "argument_class_bidding_job_data";
    public static final String ARGUMENT_FLOAT_BIDDING_MY_BALANCE = "argument_float_bidding_my_balance";
    public static final String ARGUMENT_CLASS_BIDDING_DATA = "argument_class_bidding_data";

    /** Starts the form for a result: the jobs that may be promoted and the bidding balance. */
    public static void show(Activity activity, int requestCode, ArrayList<BiddingRecommendJobBean> jobs, float balance) {
        activity.startActivityForResult(intent(activity, jobs, balance), requestCode);
    }

    public static void show(Fragment fragment, int requestCode, ArrayList<BiddingRecommendJobBean> jobs, float balance) {
        fragment.startActivityForResult(intent(fragment.getContext(), jobs, balance), requestCode);
    }

    private static Intent intent(android.content.Context context, ArrayList<BiddingRecommendJobBean> jobs, float balance) {
        Intent intent = new Intent(context, ToTopRecommendAddActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BIDDING_JOB_DATA, jobs);
        intent.putExtra(ARGUMENT_FLOAT_BIDDING_MY_BALANCE, balance);
        return intent;
    }

    @Override
    protected void initTitle() {
        setTitle("置顶推荐");
    }

    @Override
    public Fragment getFragment() {
        return ToTopRecommendAddFragment.newInstance(mBundle);
    }
}
