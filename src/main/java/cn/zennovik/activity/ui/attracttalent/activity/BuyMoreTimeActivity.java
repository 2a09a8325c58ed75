/*
 * Opens the renewal screen for one ad, with the ad and the bidding balance as extras, and hands
 * the base activity's mBundle to BuyMoreTimeFragment.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentBalance;
import cn.zennovik.activity.ui.attracttalent.fragment.BuyMoreTimeFragment;

/**
 * Hosts {@link BuyMoreTimeFragment} (续期: buy more of one ad).
 */
public class BuyMoreTimeActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_ATTRACT_TALENT = "argument_class_attract_talent";
    public static final String ARGUMENT_CLASS_BLANCE = "argument_class_blance";

    /**
     * Both extras go into the same intent; the fragment reads them from the bundle it is given,
     * and the screen is started for a result.
     */
    public static void show(Activity activity, int requestCode, AttractTalent attractTalent, AttractTalentBalance balance) {
        Intent intent = new Intent(activity, BuyMoreTimeActivity.class);
        intent.putExtra(ARGUMENT_CLASS_ATTRACT_TALENT, attractTalent);
        intent.putExtra(ARGUMENT_CLASS_BLANCE, balance);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        setTitle("推广续期");
    }

    @Override
    public Fragment getFragment() {
        return BuyMoreTimeFragment.newInstance(mBundle);
    }
}
