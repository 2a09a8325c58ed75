package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.resume.fragment.FavoriteListFragment;

/**
 * Hosts {@link FavoriteListFragment}: the résumés of one favourites folder ("FAVOR_ID",
 * "FAVOR_NAME"). Back first closes the fragment's open filter drawers.
 */
public class FavoriteListActivity extends BaseDetailActivity {

    public static final String FAVOR_ID = "FAVOR_ID";
    public static final String FAVOR_NAME = "FAVOR_NAME";

    /** Asked on back: true when an open drawer was closed (the back press is then used up). */
    public interface OnCloseDrawerListener {
        boolean isCloseDrawer();
    }

    public static void show(Context context, String favorId, String favorName) {
        Intent intent = new Intent(context, FavoriteListActivity.class);
        intent.putExtra(FAVOR_ID, favorId);
        intent.putExtra(FAVOR_NAME, favorName);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return FavoriteListFragment.newInstance(mBundle);
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        Fragment fragment = getDetailFragment();
        if (fragment instanceof OnCloseDrawerListener && ((OnCloseDrawerListener) fragment).isCloseDrawer()) {
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return super.onTurnBack();
    }
}
