/*
 * Opens the ad settings screen for one ad, with the ad as an extra, and hands the base activity's
 * mBundle to BuyMoreFragment.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;
import cn.zennovik.activity.ui.attracttalent.fragment.BuyMoreFragment;

/**
 * Hosts {@link BuyMoreFragment} (投放设置: state and dates of one ad).
 */
public class BuyMoreActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_ATTRACT_TALENT = "argument_class_attract_talent";

    /**
     * Started for a result, so a RESULT_OK from this screen makes the list reload.
     */
    public static void show(Activity activity, int requestCode, AttractTalent attractTalent) {
        Intent intent = new Intent(activity, BuyMoreActivity.class);
        intent.putExtra(ARGUMENT_CLASS_ATTRACT_TALENT, attractTalent);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        setTitle("投放设置");
    }

    @Override
    public Fragment getFragment() {
        return BuyMoreFragment.newInstance(mBundle);
    }
}
