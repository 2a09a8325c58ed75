/*
 * Drives a splash screen that stages a talent search: a radar view sweeps, a counter animates
 * toward a random number from 300 to 999, and after a delay five holders built from the view
 * model's avatars and job names are added to the radar panel. When the panel reports it is showing
 * them, a worker waits one second and then scrolls the container to its second page, where a title
 * button that closes the activity appears. Delayed work moves from a worker thread back to the UI
 * thread through AppExecutor and checks the bound views for null, because unbinding may clear them
 * in the meantime. Tapping an entry image opens another screen and finishes the host activity.
 */
package cn.zennovik.activity.ui.splash.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentActivity;
import cn.zennovik.activity.ui.directAccount.activity.DirectAccoutActivity;
import cn.zennovik.activity.ui.resume.activity.NearbyListActivity;
import cn.zennovik.activity.ui.splash.viewholder.AppRadarViewHolder;
import cn.zennovik.activity.ui.splash.viewmodel.FindTalentViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.utils.AppExecutor;
import cn.stzp.framework.view.DynamicNumberTextView;
import cn.stzp.framework.view.FullViewLayout;
import cn.stzp.framework.widget.radar.RadarHolder;
import cn.stzp.framework.widget.radar.RadarPanel;
import cn.stzp.framework.widget.radar.RadarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashFindTalentFragment extends BaseViewModelFragment<FindTalentViewModel> {


    /**
     * Builds the fragment with an empty argument bundle, so it carries no parameters.
     */
    public static SplashFindTalentFragment newInstance() {

        Bundle args = new Bundle();

        SplashFindTalentFragment fragment = new SplashFindTalentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound by the generated binding class and set back to null when that binding unbinds.
     */
    @BindView(R.id.ll_container)
    FullViewLayout mContainer;
    @BindView(R.id.rv_found_talent)
    RadarView mRadarView;
    @BindView(R.id.rp_found_talent)
    RadarPanel mRadarPanel;
    @BindView(R.id.tv_splash_radar_number)
    DynamicNumberTextView mTextView;
    @BindView(R.id.iv_splash_talent_item2)
    ImageView mDirectAccountView;
    @BindView(R.id.iv_splash_talent_item3)
    ImageView mIvSplashTalentItems;

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        // Both title buttons stay hidden on the first page; the right one is revealed only once
        // the container reaches page 1.
        mIvLeftBack.setVisibility(View.INVISIBLE);
        mRightTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();

        // nextInt(700) yields 0 to 699, so the target is 300 to 999; for example, a draw of 412
        // becomes 712.
        int i = new Random().nextInt(700) + 300;

        mTextView.setNumberText(i);

        mRadarPanel.setInnerRadius(mRadarView.getInnerRadius());
        mRadarPanel.setRadarListener(new RadarPanel.RadarListener() {

            @Override
            public void onView() {
                // Sleeps on a worker thread instead of the UI thread, then posts the scroll back
                // to the UI thread; the null check covers a container cleared by unbinding during
                // the one-second wait.
                AppExecutor.getInstance().runWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        AppExecutor.getInstance().runUI(new Runnable() {
                            @Override
                            public void run() {
                                if (mContainer != null) {
                                    mContainer.scrollTo(1);
                                }
                            }
                        });
                    }
                });
            }
        });

        mContainer.setListener(new FullViewLayout.ScrollListener() {
            @Override
            public void onFinish(int position) {
                // Only page 1 sets up the right title: it gets a fixed label, becomes visible, and
                // tapping it finishes the host activity, which ends the splash.
                if (position == 1) {
                    mRightTitle.setText("跳过");
                    mRightTitle.setVisibility(View.VISIBLE);
                    mRightTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                }
            }
        });

        // Both images depend on the same flag: when AppConfig.isYunNan() is true, item 2 and item
        // 3 are both hidden; otherwise both are shown.
        mDirectAccountView.setVisibility(AppConfig.isYunNan() ? View.GONE : View.VISIBLE);
        mIvSplashTalentItems.setVisibility((!AppConfig.isYunNan()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Releases the panel before the base class tears down; the null check covers a field
        // already cleared by unbinding.
        if (mRadarPanel != null) {
            mRadarPanel.destroy();
        }

        super.onDestroy();
    }

    /**
     * Filled in initData from the view model and read by index when the radar holders are built.
     */
    String[] mAvatars;
    String[] mNames;

    @Override
    protected void initData() {
        super.initData();

        // The view model must be initialised before its avatar and job arrays are read.
        mViewModel.initData();
        mAvatars = mViewModel.getJobAvatar();
        mNames = mViewModel.getJobs();
        mRadarView.start();
        // After a two-second wait on a worker thread, the UI thread builds holders for indexes 0
        // through 4, so both arrays need at least five entries. The panel receives all five at
        // once, and then the counter starts animating toward the number set in initView.
        AppExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (mRadarPanel == null) return;
                        if (mTextView == null) return;
                        List<RadarHolder> holders = new ArrayList<RadarHolder>();
                        for (int i = 0; i < 5; i++) {
                            AppRadarViewHolder viewHolder = new AppRadarViewHolder(getContext(), i, mAvatars[i], mNames[i]);
                            viewHolder.initView();
                            holders.add(viewHolder);
                        }
                        mRadarPanel.addViews(holders);
                        mTextView.play();
                    }
                });
            }
        });
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.splash_radar_activity;
    }

    /**
     * The generated binding routes every listed view to this method. Each branch opens its screen
     * and then finishes the host activity, so the splash does not stay behind it. Item 3 opens a
     * web page in the share web view with sharing turned off.
     */
    @OnClick({R.id.ll_splash_talent_top, 
            R.id.iv_splash_talent_item1, 
            R.id.iv_splash_talent_item2, 
            R.id.iv_splash_talent_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_splash_talent_item1:
                AttractTalentActivity.show(getContext());
                getActivity().finish();
                break;
            case R.id.iv_splash_talent_item2:
                DirectAccoutActivity.show(getContext());
                getActivity().finish();
                break;
            case R.id.iv_splash_talent_item3:
                AppWebViewParams params = new AppWebViewParams();
                params.setJumpUrl("http://m.recruit.example/ent/ChooseTemplate.aspx");
                params.setNeedShare(false);
                AppShareWebViewActivity.show(getContext(), params);
                getActivity().finish();
                break;
            case R.id.ll_splash_talent_top:
                NearbyListActivity.show(getContext());
                getActivity().finish();
                break;
        }
    }

}
