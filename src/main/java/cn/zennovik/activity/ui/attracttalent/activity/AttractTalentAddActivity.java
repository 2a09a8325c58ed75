/*
 * Opens the publish-ad screen for a result, with the bidding balance as an extra, and hands the
 * base activity's mBundle to AttractTalentAddFragment, which shows the form.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentBalance;
import cn.zennovik.activity.ui.attracttalent.fragment.AttractTalentAddFragment;

/**
 * Hosts {@link AttractTalentAddFragment} (发布招聘广告); the bidding balance comes in
 * {@link #ARGUMENT_CLASS_BLANCE}.
 */
public class AttractTalentAddActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_BLANCE = "argument_class_blance";

    /**
     * Started for a result, so the caller's onActivityResult receives the outcome under
     * requestCode.
     */
    public static void show(Activity activity, int requestCode, AttractTalentBalance balance) {
        Intent intent = new Intent(activity, AttractTalentAddActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BLANCE, balance);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        setTitle("发布招聘广告");
    }

    @Override
    public Fragment getFragment() {
        // The fragment gets the base activity's bundle, which is where it reads the balance extra.
        return AttractTalentAddFragment.newInstance(mBundle);
    }
}
