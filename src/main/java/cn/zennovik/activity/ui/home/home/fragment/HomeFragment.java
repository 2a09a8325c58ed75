/*
 * Builds the home screen: a city label, a login prompt, and a ViewPager of job tabs with a sliding
 * tab strip. The tabs come from the view model's search-job list, always with a fixed first tab
 * titled "最新" in front. Each time that list is emitted, the observer throws away the old pages,
 * builds a new adapter and restores the selected tab, clamping it if fewer pages remain. Lifecycle
 * callbacks, tab re-taps and event-bus messages feed into getRefreshContent and getContentData.
 * Other observers handle site changes, the VIP-change action and the daily IM count.
 */
package cn.zennovik.activity.ui.home.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.HomeSearchJobEntity;
import cn.zennovik.activity.data.bean.SiteInfo;
import cn.zennovik.activity.data.liveevent.LiveEventConfig;
import cn.zennovik.activity.ui.citypicker.activity.CityPickerActivity;
import cn.zennovik.activity.ui.home.home.activity.HomeSearchJobSortActivity;
import cn.zennovik.activity.ui.home.home.viewmodel.HomeViewModel;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.vip.VipViewPagerActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.MainNavigateTabBar;
import cn.stzp.framework.widget.gson.GsonConvert;
import cn.stzp.framework.widget.tablayout.AppSlidingTabLayout;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MainNavigateTabBar.OnRefreshListener so that re-tapping the home tab in the bottom
 * bar runs the same refresh as the event-bus triggers.
 */
public class HomeFragment extends BaseDetailFragment<HomeViewModel> implements MainNavigateTabBar.OnRefreshListener {
    public static final int ARGUMENT_REQUEST_CODE_LOCATION_SOURCE_SETTINGS = 1;
    @BindView(R.id.tv_home_location)
    TextView mTvCity;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_tab_layout)
    AppSlidingTabLayout mLLTabLayout;
    @BindView(R.id.ll_jump_login)
    ConstraintLayout mLLLogin;

    @BindView(R.id.ll_action_modify_job_tags)
    ImageView mLLActionModifyJobTags;

    @BindView(R.id.ll_search_tip)
    ConstraintLayout mLLSearchTip;
    @BindView(R.id.ll_vip_change)
    ConstraintLayout mLLVipChange;
    @BindView(R.id.ll_activity_title)
    LinearLayout mActivityTitle;
    @BindView(R.id.ll_vip_change_close)
    ImageView mLLVipChangeClose;
    @BindView(R.id.ll_vip_change_jump)
    ImageView mLLVipChangeJump;
    @BindView(R.id.ll_home_location)
    ConstraintLayout mLLHomeLocation;
    /**
     * mTitles and mFragments are replaced with new lists on every search-job emission. The adapter
     * keeps these same list references, and titles and fragments always grow in step, so index i
     * in one matches index i in the other.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private AppHomeViewPagerAdapter mAppHomeViewPagerAdapter;


    /**
     * Remembers the selected page across rebuilds so the same tab can be reselected after the
     * adapter is replaced.
     */
    private int mCurrentTabPosition = 0;
    /**
     * Holds the listener added last, so it can be removed before a new one is attached; otherwise
     * every rebuild would stack another listener on the ViewPager.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private IMGuideHolder mImGuideHolder;

    @Override
    protected void initView() {
        super.initView();
        mTvCity.setText(AppConfig.getSelectCityName());
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CityPickerActivity.show(HomeFragment.this, true);

            }
        });
        mLLLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAccountHelper.login(getActivity());
            }
        });
        mLLActionModifyJobTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppAccountHelper.login(HomeFragment.this.getContext(), true)) {
                    HomeSearchJobSortActivity.show(HomeFragment.this.getContext());
                }

            }
        });
        // The IM guide view wraps the fragment's root view. It is created here, before any
        // observer in initLifeCycles can call showCount or hideIMCount on it.
        mImGuideHolder = new IMGuideHolder(mRoot);

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);


        mViewModel.getSearchJobsLiveData().observe(this, new Observer<List<HomeSearchJobEntity>>() {
            @Override
            public void onChanged(List<HomeSearchJobEntity> homeSearchJobEntities) {
                // With no saved search jobs, only the fixed first tab is shown.
                if (AppCollectionHelper.isEmpty(homeSearchJobEntities)) {
                    mTitles = new ArrayList<>();
                    mFragments = new ArrayList<>();
                    mTitles.add("最新");
                    HomeSubLikeFragment fragment = HomeSubLikeFragment.newInstance();
                    mFragments.add(fragment);
                } else {
                    mTitles = new ArrayList<>();
                    mFragments = new ArrayList<>();
                    mTitles.add("最新");
                    HomeSubLikeFragment fragment = HomeSubLikeFragment.newInstance();
                    mFragments.add(fragment);
                    // Each saved job gets its own tab. Its request parameters combine the
                    // currently selected city code with that job's category, and the entity itself
                    // is passed along in the same bundle.
                    for (HomeSearchJobEntity item : homeSearchJobEntities) {
                        Bundle bundle = new Bundle();
                        EntRequestParams entRequestParams = new EntRequestParams();
                        entRequestParams.setWorkCity1(AppConfig.getSelectCityCode());
                        entRequestParams.setJobCategorys(item.getJobCategory());
                        bundle.putSerializable("ent_params", entRequestParams);
                        bundle.putSerializable(HomeSearchResumeTabFragment.ARGUMENT_CLASS_HOMESEARCHJOBENTITY, item);
                        mTitles.add(item.getJobName());
                        mFragments.add(HomeSearchResumeTabFragment.newInstance(bundle));
                    }
                }
                // A new adapter on the child fragment manager is built for every emission, because
                // the page lists themselves were replaced.
                mAppHomeViewPagerAdapter = new AppHomeViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                mViewPager.setAdapter(mAppHomeViewPagerAdapter);
                // Keeps up to 20 pages on each side alive, so switching between the saved job tabs
                // does not recreate their fragments.
                mViewPager.setOffscreenPageLimit(20);
                mLLTabLayout.setViewPager(mViewPager);
                ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        mCurrentTabPosition = position;

                        // The location row belongs only to the first tab. On any other tab it is
                        // hidden, and a centred toast shows the tab title.
                        if (position != 0) {
                            AppToastHelper.showCenter(mTitles.get(position));
                            mLLHomeLocation.setVisibility(View.GONE);
                        } else {
                            mLLHomeLocation.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                if (mOnPageChangeListener != null) mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
                mOnPageChangeListener = onPageChangeListener;
                mViewPager.addOnPageChangeListener(onPageChangeListener);

                // Restores the previous tab, clamped to the new page count. Example: the user was
                // on position 3 and the new list has 2 pages, so 2 < 4 and the pager moves to
                // position 1, the last page. If only the first tab remains, the tab strip is
                // reset. The listener is then called directly so that mCurrentTabPosition becomes
                // 0 and the location row shows again.
                if (mFragments.size() < (mCurrentTabPosition + 1)) { //当前位置已超出页数
                    if (mFragments.size() == 1) { //只有首页的时候
                        mLLTabLayout.setCurrentTab(0);
                        mLLTabLayout.notifyDataSetChanged();
                        onPageChangeListener.onPageSelected(0);
                    } else {
                        mViewPager.setCurrentItem(mFragments.size() - 1);
                    }
                } else {
                    // The old position still exists, for example position 2 with 4 pages, so the
                    // same tab is reselected.
                    mViewPager.setCurrentItem(mCurrentTabPosition);

                }
            }
        });

        // On success, content is reloaded for the current site. On failure, a dialog names the
        // detected city. Its cancel button only closes the dialog, while confirm asks the view
        // model to switch to that site before closing.
        mViewModel.getLocationSiteCodeSuccessEvent().observe(this, new Observer<SiteInfo>() {
            @Override
            public void onChanged(SiteInfo siteCode) {
                if (siteCode.success) {
                    getContentData();
                } else {
                    final AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(getContext())
                            .title("温馨提示")
                            .content("您当前在：" + siteCode.cityname + "，是否切换到当前城市所在站点")
                            .btnText("取消", "确定");
                    appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            appBaseConfirmDialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mViewModel.selectCity(siteCode);
                            appBaseConfirmDialog.dismiss();
                        }
                    });
                    appBaseConfirmDialog.show();
                }
            }
        });

        // An empty-city change event and the "home_job_sort" event both lead to the same refresh
        // path.
        LiveEventBus.get(LiveEventConfig.EVENT_EMPTY_CITY_CHANGE, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getRefreshContent();
            }
        });
        LiveEventBus.get("home_job_sort", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getRefreshContent();
            }
        });
        // Saves the VIP change as JSON in AppConfig, opens the VIP pager screen and hides the
        // VIP-change banner, so it is acted on at most once per emission.
        mViewModel.getChangeVipAction().observe(this, new Observer<AppVipChange>() {
            @Override
            public void onChanged(AppVipChange appVipChange) {
                AppConfig.setAppVipChange(GsonConvert.toJson(appVipChange));
                VipViewPagerActivity.show(getActivity());
                mLLVipChange.setVisibility(View.GONE);
            }
        });

        // Passes the daily IM count to the guide view; the true flag goes to showCount unchanged.
        mViewModel.getTodayImCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mImGuideHolder.showCount(integer, true);
            }
        });
    }

    /**
     * Lets the first onResume skip the account-state check; every later resume may run it.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // Shows the search tip only to logged-in users who have not yet dismissed it. A tap saves
        // the flag, hides the tip and opens MainActivity with 2. Otherwise it hides itself after
        // 3000 ms; the delayed task checks the view for null because it may run after the view is
        // gone.
        if (AppAccountHelper.isLogin() && !AppConfig.isTipMoveSearch()) {
            mLLSearchTip.setVisibility(View.VISIBLE);
            mLLSearchTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConfig.setSearchTip(true);
                    mLLSearchTip.setVisibility(View.GONE);
                    MainActivity.show(getContext(), 2);
                }
            });
            mLLSearchTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLLSearchTip != null) {
                        mLLSearchTip.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }
        // A non-negative "jump_home_action" extra selects that page. The extra is then removed, so
        // later resumes do not jump again; -1 is the default when the extra is absent.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            int action = intent.getIntExtra("jump_home_action", -1);
            if (action >= 0) {
                mViewPager.setCurrentItem(action);
                intent.removeExtra("jump_home_action");
            }
        }
        if (AppAccountHelper.isLogin()) {
            mViewModel.getTodayImCount();
        }
        // Trace: on the first resume isFirst is true, so the else branch sets it to false. On
        // later resumes a logged-in account is re-checked if no license was uploaded or its status
        // is "审核不通过". A logged-out resume also lands in the else branch, which only keeps isFirst
        // false.
        if (!isFirst && AppAccountHelper.isLogin()) {
            if (!AppAccountHelper.getAccountInfo().isHasUploadLicense() || "审核不通过".equals(AppAccountHelper.getAccountInfo().getLicenseStatus())) {
                mViewModel.getAccountState(false);
            }
        } else {
            isFirst = false;
        }


    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Refreshes through the base class, then repeats the license check that onResume does. This
     * method is reached from tab re-taps and the two event-bus messages.
     */
    @Override
    protected void getRefreshContent() {
        super.getRefreshContent();
        if (AppAccountHelper.isLogin()){
            if (!AppAccountHelper.getAccountInfo().isHasUploadLicense() || "审核不通过".equals(AppAccountHelper.getAccountInfo().getLicenseStatus())) {
                mViewModel.getAccountState(false);
            }
        }

    }

    /**
     * Syncs the city label and login prompt with the current account. A logged-in user gets the IM
     * count fetched, a logged-out user has it hidden, and in both cases the view model is asked to
     * bind the search job tabs.
     */
    @Override
    protected void getContentData() {
        mTvCity.setText(AppConfig.getSelectCityName());
        if (AppAccountHelper.isLogin()) {
            mLLLogin.setVisibility(View.GONE);
            mViewModel.getTodayImCount();
        } else {
            mLLLogin.setVisibility(View.VISIBLE);
            mImGuideHolder.hideIMCount();
        }
        mViewModel.bindSearchJobTabs();
    }

    @Override
    public void onTabRefresh() {
        getRefreshContent();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the other
     * pages kept alive by the offscreen limit stay at most STARTED.
     */
    class AppHomeViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;

        public AppHomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mFragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null fragment list yields zero pages instead of throwing.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, since titles and fragments are added together.
            return mTitles.get(position);
        }


    }
}
