/*
 * Hosts six bid forms, with the caller's kind integer choosing both the title and the fragment.
 * Both show overloads build the same intent: the kind, the payload under a key chosen by the
 * kind's parity, and the balance. The chosen fragment receives the whole extras bundle (mBundle)
 * and reads those keys itself.
 */
package cn.zennovik.activity.ui.bidding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.bidding.fragment.AccurateRecommendAddFragment;
import cn.zennovik.activity.ui.bidding.fragment.AccurateRecommendModifyFragment;
import cn.zennovik.activity.ui.bidding.fragment.IntelligentRecommendAddFragment;
import cn.zennovik.activity.ui.bidding.fragment.IntelligentRecommendModifyFragment;
import cn.zennovik.activity.ui.bidding.fragment.ToTopRecommendAddFragment;
import cn.zennovik.activity.ui.bidding.fragment.ToTopRecommendModifyFragment;

/**
 * Hosts the six bid forms: add (job list) or modify (bid) of an accurate, intelligent or top-placement recommend.
 */
public class BiddingRecommendActivity extends BaseDetailActivity {

    /**
     * Even kinds are add forms and odd kinds modify forms; intent relies on that parity, and the
     * values also index TITLES, so a new kind needs a title at the same index.
     */
    public static final int ACCURATE_ADD = 0, ACCURATE_MODIFY = 1, INTELLIGENT_ADD = 2, INTELLIGENT_MODIFY = 3,
            TOP_ADD = 4, TOP_MODIFY = 5;
    /**
     * Indexed directly by kind, so the kind must be 0 to 5.
     */
    private static final String[] TITLES = {"添加精准推荐", "修改精准推荐", "添加智能推荐", "修改智能推荐", "置顶推荐", "置顶续期"};

    /**
     * Key for the ArrayList of jobs given to add forms.
     */
    public static final String ARGUMENT_CLASS_BIDDING_JOB_DATA = "argument_class_bidding_job_data";
    /**
     * Key for the balance, stored as a float for every kind.
     */
    public static final String ARGUMENT_FLOAT_BIDDING_MY_BALANCE = "argument_float_bidding_my_balance";
    /**
     * Key for the bid given to modify forms.
     */
    public static final String ARGUMENT_CLASS_BIDDING_DATA = "argument_class_bidding_data";
    /**
     * Private because only intent writes it and only this activity reads it.
     */
    private static final String ARGUMENT_INT_KIND = "argument_int_kind";

    /**
     * Starts a form for a result: an add form gets the jobs that may be promoted (ArrayList of
     * BiddingRecommendJobBean), a modify form the bid to change (BiddingRecommendDataBean); both the balance.
     */
    public static void show(Activity activity, int requestCode, int kind, Serializable data, float balance) {
        // Launched for a result so the caller learns when the bid was added or changed.
        activity.startActivityForResult(intent(activity, kind, data, balance), requestCode);
    }

    /**
     * Going through the fragment makes the result arrive in that fragment's onActivityResult
     * rather than only in its activity.
     */
    public static void show(Fragment fragment, int requestCode, int kind, Serializable data, float balance) {
        fragment.startActivityForResult(intent(fragment.getContext(), kind, data, balance), requestCode);
    }

    /**
     * The payload key follows from parity: INTELLIGENT_MODIFY (3) is odd, so data goes under
     * ARGUMENT_CLASS_BIDDING_DATA; TOP_ADD (4) is even, so it goes under
     * ARGUMENT_CLASS_BIDDING_JOB_DATA.
     */
    private static Intent intent(Context context, int kind, Serializable data, float balance) {
        Intent intent = new Intent(context, BiddingRecommendActivity.class);
        intent.putExtra(ARGUMENT_INT_KIND, kind);
        intent.putExtra(kind % 2 == 0 ? ARGUMENT_CLASS_BIDDING_JOB_DATA : ARGUMENT_CLASS_BIDDING_DATA, data);
        intent.putExtra(ARGUMENT_FLOAT_BIDDING_MY_BALANCE, balance);
        return intent;
    }

    @Override
    protected void initTitle() {
        // A missing kind reads as 0, which gives the ACCURATE_ADD title.
        setTitle(TITLES[mBundle.getInt(ARGUMENT_INT_KIND)]);
    }

    @Override
    public Fragment getFragment() {
        // The default branch covers ACCURATE_ADD and any unlisted value, so an unknown kind opens
        // the accurate add form.
        switch (mBundle.getInt(ARGUMENT_INT_KIND)) {
            case ACCURATE_MODIFY:
                return AccurateRecommendModifyFragment.newInstance(mBundle);
            case INTELLIGENT_ADD:
                return IntelligentRecommendAddFragment.newInstance(mBundle);
            case INTELLIGENT_MODIFY:
                return IntelligentRecommendModifyFragment.newInstance(mBundle);
            case TOP_ADD:
                return ToTopRecommendAddFragment.newInstance(mBundle);
            case TOP_MODIFY:
                return ToTopRecommendModifyFragment.newInstance(mBundle);
            default:
                return AccurateRecommendAddFragment.newInstance(mBundle);
        }
    }
}
