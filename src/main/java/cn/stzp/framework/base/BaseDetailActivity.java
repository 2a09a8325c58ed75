package cn.stzp.framework.base;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.R;

/** Activity that hosts the single fragment {@link #getFragment()} returns (built from {@code mBundle}, the intent extras) in {@code R.id.fl_base_detail_container}. */
public abstract class BaseDetailActivity extends BaseActivity {

    /** The hosted fragment; created once (a re-created activity gets it back from the fragment manager). */
    public abstract Fragment getFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.app_base_detail_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_base_detail_container) == null) {
            Fragment fragment = getFragment();
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_base_detail_container, fragment)
                        .commitNow();
            }
        }
    }

    /** The hosted fragment, or null. */
    public Fragment getDetailFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_base_detail_container);
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        Fragment fragment = getDetailFragment();
        if (fragment instanceof BaseTitleFragment) {
            return ((BaseTitleFragment) fragment).onTurnBack();
        }
        return super.onTurnBack();
    }
}
