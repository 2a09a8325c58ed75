package cn.zennovik.activity.ui.splash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.ui.splash.fragment.SplashFindTalentFragment;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseDetailActivity;

/**
 * Hosts the "find talent" radar page ({@link SplashFindTalentFragment}), which closes this screen
 * on "跳过" or when one of its entries is chosen.
 */
public class SplashFindTalentActivity extends BaseDetailActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, SplashFindTalentActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    public Fragment getFragment() {
        return SplashFindTalentFragment.newInstance();
    }
}
