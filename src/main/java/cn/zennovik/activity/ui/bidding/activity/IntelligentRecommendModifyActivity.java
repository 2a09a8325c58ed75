package cn.zennovik.activity.ui.bidding.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendJobBean;
import cn.zennovik.activity.ui.bidding.fragment.IntelligentRecommendModifyFragment;

/**
 * Hosts {@link IntelligentRecommendModifyFragment} (修改智能推荐).
 */
public class IntelligentRecommendModifyActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_BIDDING_JOB_DATA = "argument_class_bidding_job_data";
    public static final String ARGUMENT_FLOAT_BIDDING_MY_BALANCE = "argument_float_bidding_my_balance";
    public static final String ARGUMENT_CLASS_BIDDING_DATA = "argument_class_bidding_data";

    /** Starts the form for a result: the bid to change and the bidding balance. */
    public static void show(Activity activity, int requestCode, BiddingRecommendDataBean bid, float balance) {
        activity.startActivityForResult(intent(activity, bid, balance), requestCode);
    }

    public static void show(Fragment fragment, int requestCode, BiddingRecommendDataBean bid, float balance) {
        fragment.startActivityForResult(intent(fragment.getContext(), bid, balance), requestCode);
    }

    private static Intent intent(android.content.Context context, BiddingRecommendDataBean bid, float balance) {
        Intent intent = new Intent(context, IntelligentRecommendModifyActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BIDDING_DATA, bid);
        intent.putExtra(ARGUMENT_FLOAT_BIDDING_MY_BALANCE, balance);
        return intent;
    }

    @Override
    protected void initTitle() {
        setTitle("修改智能推荐");
    }

    @Override
    public Fragment getFragment() {
        return IntelligentRecommendModifyFragment.newInstance(mBundle);
    }
}
