/*
 * show puts a RecruitEfficiency into the launch intent, and the base detail activity displays the
 * fragment that getFragment builds.
 */
package cn.zennovik.activity.ui.recruitAction.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.recruitAction.bean.RecruitEfficiency;
import cn.zennovik.activity.ui.recruitAction.fragment.RecruitEfficiencyShareFragment;

/**
 * Hosts {@link RecruitEfficiencyShareFragment} (分享招聘效果); the data comes in
 * "recruit_efficiency".
 */
public class RecruitEfficiencyShareActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_RECRUIT_EFFICIENCY = "recruit_efficiency";

    public static void show(Context context, RecruitEfficiency efficiency) {
        Intent intent = new Intent(context, RecruitEfficiencyShareActivity.class);
        // RecruitEfficiency is Serializable, so it travels in the intent in serialized form, and
        // the new screen gets a copy rather than the caller's object.
        intent.putExtra(ARGUMENT_CLASS_RECRUIT_EFFICIENCY, efficiency);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // The fragment is built from mBundle, not from the intent directly.
        return RecruitEfficiencyShareFragment.newInstance(mBundle);
    }
}
