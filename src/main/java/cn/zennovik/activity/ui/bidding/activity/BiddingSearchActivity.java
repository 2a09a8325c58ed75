/*
 * Opens the ranking-search screen by hosting a single BiddingSearchFragment under the title
 * "排名查询".
 */
package cn.zennovik.activity.ui.bidding.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.bidding.fragment.BiddingSearchFragment;

/**
 * Hosts {@link BiddingSearchFragment} (搜索投放中的排名).
 */
public class BiddingSearchActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, BiddingSearchActivity.class));
    }

    @Override
    protected void initTitle() {
        setTitle("排名查询");
    }

    @Override
    public Fragment getFragment() {
        // A new fragment each time, with no arguments.
        return BiddingSearchFragment.newInstance();
    }
}
