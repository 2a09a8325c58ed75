/*
 * Shows the recruiter's effective job postings, always requesting list type "1" with the current
 * keyword, and offers per-row and whole-list actions plus a check mode for bulk delete or shield.
 * List pages, delete and shield outcomes and single-job refresh results arrive through view-model
 * LiveData observed in initLifeCycles. Observers replace or append adapter rows and keep the
 * select-all label in step. The paid whole-list refresh is a chain of network callbacks:
 * getJobRefreshInfo, then getRefreshDetail and startYunNanRefresh (skipped in the BaiCheng build),
 * then startRefresh, then countDown. onResume keeps a per-account visit record in ObjectBox that
 * decides when the tip banner reappears.
 */
package cn.zennovik.activity.ui.recruitManage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.EditOldSalaryActivity;
import cn.zennovik.activity.dao.AppVisitEntity;
import cn.zennovik.activity.dao.AppVisitEntity_;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.SignMessage;
import cn.zennovik.activity.ui.job.activity.JobDetailActivity;
import cn.zennovik.activity.ui.job.activity.JobPosterShareActivity;
import cn.zennovik.activity.ui.job.activity.PostNewJobActivity;
import cn.zennovik.activity.ui.job.activity.PostPartJobEditActivity;
import cn.zennovik.activity.ui.job.bean.JobPosterShareData;
import cn.zennovik.activity.ui.personal.activity.ProductActivity;
import cn.zennovik.activity.ui.recruitManage.activity.AutoRefreshSettingActivity;
import cn.zennovik.activity.ui.recruitManage.adapter.RecruitEffectiveAdapter;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;
import cn.zennovik.activity.ui.recruitManage.viewmodel.RecruitManageViewModel;
import cn.zennovik.activity.ui.refresh.activity.AutoRefreshBuyActivity;
import cn.zennovik.activity.ui.refresh.activity.AutoRefreshCountDownDialog;
import cn.zennovik.activity.ui.refresh.bean.AutoRefreshDetailBean;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseRvListFragment;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.listener.AppOnQuickClickListener;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.model.ListResponse;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppTimeHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.UIHelper;
import cn.stzp.framework.view.RvItemDecoration;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

/**
 * Implements IRecruitManagerCheckMod so a parent can switch check mode through changeCheckMod. It
 * also overrides refresh and refresh2 so the list can be reloaded from outside with or without a
 * new keyword.
 */
public class RecruitEffectiveFragment extends BaseRvListFragment<RecruitManageViewModel> implements IRecruitManagerCheckMod {

    /**
     * Request code handed to PostPartJobEditActivity.editJob. onActivityResult reloads the list
     * only when a RESULT_OK result comes back with this same code.
     */
    public int ARGRUMENT_REQUEST_CODE_RECRUIT_MODIFY = 0x01;

    /**
     * Tip banner. onResume sets it visible on the first visit and in a new week, and the close
     * icon hides it.
     */
    @BindView(R.id.ll_tip)
    ConstraintLayout mLLTip;
    @BindView(R.id.iv_tip_close)
    ImageView mIvTipClose;
    @BindView(R.id.ll_jump_job_refresh)
    ConstraintLayout mLLJumpJobRefresh;
    /**
     * Bottom bar shown in normal mode. changeCheckMod swaps it with mLLDeleteRecruit, so exactly
     * one of the two is visible.
     */
    @BindView(R.id.ll_refresh_with_post_recruit)
    ConstraintLayout mLLRefreshWithPostRecruit;
    /**
     * Bottom bar for check mode, holding select-all, delete and shield.
     */
    @BindView(R.id.ll_delete_recruit)
    ConstraintLayout mLLDeleteRecruit;
    /**
     * Whole-list refresh button. initView hides it for isVipNew accounts, and that choice is made
     * once per view creation.
     */
    @BindView(R.id.ll_refresh_recruit)
    RoundLinearLayout mLLRefreshRecruit;
    @BindView(R.id.ll_share_job)
    RoundLinearLayout mLLShareJob;
    @BindView(R.id.ll_post_recruit)
    RoundLinearLayout mLLPostRecruit;
    @BindView(R.id.tv_all_check)
    TextView mTvAllCheck;
    @BindView(R.id.tv_delete)
    RoundTextView mTvDelete;
    @BindView(R.id.tv_shield)
    RoundTextView mTvShield;

    /**
     * Parent callback told after a successful delete or shield. It may be null, so every use is
     * guarded.
     */
    RecruitManageFragment.RecruitManageAction mRecruitManageAction;

    /**
     * Search keyword used by every list load. It starts empty and only refresh2 changes it, so
     * paging and reloads keep the last search.
     */
    String mKeyWord = "";

    public void setRecruitManageAction(RecruitManageFragment.RecruitManageAction recruitManageAction) {
        mRecruitManageAction = recruitManageAction;
    }

    /**
     * Taken from getCount of the first-page response, not from the number of loaded rows. The
     * whole-list share poster uses it as its job count.
     */
    int mTotalJobCount;//获取的职位总数

    public static RecruitEffectiveFragment newInstance() {
        return new RecruitEffectiveFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.recruit_effective_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter starts with no rows. The LiveData observers fill it later with setNewData
        // and addData.
        return new RecruitEffectiveAdapter(null);
    }

    /**
     * Delete confirmation dialog, rebuilt on each tap. It is kept in a field so its own button
     * listeners can dismiss it.
     */
    AppBaseConfirmDialog mAppBaseConfirmDialog;
    /**
     * Shield confirmation dialog, handled the same way as the delete dialog.
     */
    AppBaseConfirmDialog mAppBaseConfirmDialog2;

    @Override
    public void changeCheckMod(boolean checkMode) {
        if (checkMode) {
            ((RecruitEffectiveAdapter) mBaseAdapter).setCheckMode(true);
            mLLRefreshWithPostRecruit.setVisibility(View.GONE);
            mLLDeleteRecruit.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableRefresh(false);
        } else {
            ((RecruitEffectiveAdapter) mBaseAdapter).setCheckMode(false);
            mLLRefreshWithPostRecruit.setVisibility(View.VISIBLE);
            mLLDeleteRecruit.setVisibility(View.GONE);
            mRefreshLayout.setEnableRefresh(true);
        }
        // Every row must redraw, because each one shows or hides its checkbox depending on the
        // adapter's mode.
        mBaseAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initView() {
        super.initView();
        // Opens the auto-refresh settings when AppConfig allows auto refresh, and the purchase
        // screen otherwise.
        mLLJumpJobRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.getCanAutoRefreshRecruit()) {
                    AutoRefreshSettingActivity.show(getActivity());
                } else {
                    AutoRefreshBuyActivity.show(getActivity());
                }
            }
        });
        mLLRefreshRecruit.setVisibility(AppAccountHelper.isVipNew() ? View.GONE : View.VISIBLE);
        // Adds 10dp spacing between cards, converted to pixels for this screen.
        RvItemDecoration itemDecoration = new RvItemDecoration(false, UIHelper.dpToPx(getContext(), 10), 0, UIHelper.dpToPx(getContext(), 10));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Shared VIP upsell dialog, built once here. Some callers reset its content before showing
        // it; the whole-list refresh and post buttons show it with whatever content it last had.
        // The second button dismisses it and dials the account's service phone number.
        mVipConfirmDialog = new AppBaseConfirmDialog(getActivity())
                .title("提示")
                .showAnim(new Swing())
                .content(AppAccountHelper.getAccountInfo().getVipInfo())
                .btnText("确定", "拨打电话");
        mVipConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mVipConfirmDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mVipConfirmDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppAccountHelper.getAccountInfo().getServicePhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // When the list is empty, tapping the empty view posts a new job for isVip2 accounts and
        // shows the VIP dialog otherwise.
        mMultiplePageView.setEmptyViewClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                if (AppAccountHelper.getAccountInfo().isVip2()) {
                    PostNewJobActivity.show(getActivity());
                } else {
                    mVipConfirmDialog.content(AppAccountHelper.getAccountInfo().getVipInfo());
                    mVipConfirmDialog.show();
                }
            }
        });
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A sub-account may not touch postings whose entAccountId differs from its own
                // account id. The guard runs before the mode check, so such rows can neither be
                // opened nor checked.
                RecruitItemBean recruitItemBean = (RecruitItemBean) adapter.getData().get(position);
                if (AppAccountHelper.isSubAccount() && !AppAccountHelper.getAccountId().equals(recruitItemBean.getEntAccountId())) {
                    AppToastHelper.error("子账号不可编辑非本人发布的职位");
                    return;
                }
                // In check mode a tap flips the row's check flag and refreshes the select-all
                // count. Otherwise the row is marked open and its detail opens with this fragment
                // as the caller.
                if (((RecruitEffectiveAdapter) mBaseAdapter).getCheckMode()) {
                    recruitItemBean.setCheck(!recruitItemBean.getCheck());
                    mBaseAdapter.notifyDataSetChanged();
                    updateAllCheckBtn();
                } else {
                    recruitItemBean.setOpen(true);
                    JobDetailActivity.show(RecruitEffectiveFragment.this, recruitItemBean);
                }
            }
        });
        mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Dispatches on the clicked child's id. The web cases build a page URL from
                // AppConfig.BASE_URL_WEB_URL plus the row's hero-card id, top-card id or job SN.
                RecruitItemBean item = (RecruitItemBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.llHeroCardEffective: {
                        AppWebViewParams webViewParams = new AppWebViewParams();
                        webViewParams.setNeedShare(false);
                        webViewParams.setNeedRefreshTitle(true);
                        webViewParams.setTitle("广邀英雄卡数据报告");
                        webViewParams.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/HeroDetail.aspx?type=hero_card&id=" + item.getHeroCardId());
                        AppShareWebViewActivity.show(getContext(), webViewParams);
                        break;
                    }
                    case R.id.ll_jump_report: {
                        AppWebViewParams webViewParams = new AppWebViewParams();
                        webViewParams.setCallShare(true);
                        webViewParams.setTitle("数据报告");
                        webViewParams.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/EntDataEffect.aspx?jobsn=" + item.getJobSN());
                        AppShareWebViewActivity.show(getContext(), webViewParams);
                        break;
                    }
                    case R.id.ll_top_job_card: {
                        //置顶服务详情
                        AppWebViewParams webViewParams = new AppWebViewParams();
                        webViewParams.setNeedShare(false);
                        webViewParams.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/JobOnTopCardData.aspx?id=" + item.getJobOnTopCardId());
                        AppShareWebViewActivity.show(getContext(), webViewParams);
                        break;
                    }
                    // A positive hero card id means the card is already bought, so this tap does
                    // nothing; its report is reached through llHeroCardEffective instead.
                    // Otherwise the purchase page opens for this job SN.
                    case R.id.tvHeroCard: {
                        if (item.getHeroCardId() > 0) {
                            return;
                        }
                        AppWebViewParams webViewParams = new AppWebViewParams();
                        webViewParams.setNeedShare(false);
                        webViewParams.setNeedRefreshTitle(true);
                        webViewParams.setTitle("广邀英雄卡");
                        webViewParams.setTitleColor(Color.parseColor("#F4AF51"));
                        webViewParams.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/Buy.aspx?sign=hero_card&jobsn=" + item.getJobSN());
                        AppShareWebViewActivity.show(getContext(), webViewParams);
                        break;
                    }
                    // A job that already has a top card ignores the tap. Otherwise the top-card
                    // purchase page opens for this job SN.
                    case R.id.tv_jobCard: {
                        if (item.getHasJobOnTopCard()) {
                            return;
                        }
                        AppWebViewParams webViewParams = new AppWebViewParams();
                        webViewParams.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/Buy.aspx?sign=job_search_top&jobsn=" + item.getJobSN());
                        AppShareWebViewActivity.show(getContext(), webViewParams);
                        break;
                    }
                    // Both branches need isVip. An old part-time posting opens the edit screen
                    // with the request code; onActivityResult reloads the list after it. Every
                    // other posting is refreshed through the view model, and the outcome arrives
                    // in the getRefreshResumeLiveData observer.
                    case R.id.tvRefresh:
                        if ("兼职".equalsIgnoreCase(item.mJobKind) && item.mIsOldPt) {
                            if (AppAccountHelper.getAccountInfo().isVip()) {
                                PostPartJobEditActivity.editJob(RecruitEffectiveFragment.this, String.valueOf(item.mJobSN), ARGRUMENT_REQUEST_CODE_RECRUIT_MODIFY);
                            } else {
                                mVipConfirmDialog.content(AppAccountHelper.getAccountInfo().getVipInfo());
                                mVipConfirmDialog.show();
                            }
                        } else {
                            if (AppAccountHelper.getAccountInfo().isVip()) {
                                mViewModel.refreshRecruit(item.mJobSN);
                            } else {
                                mVipConfirmDialog.content(AppAccountHelper.getAccountInfo().getVipInfo());
                                mVipConfirmDialog.show();
                            }
                        }
                        break;
                    // Builds a poster for this single row, so the job count is fixed at 1. A
                    // sub-account signs with its sub-enterprise name and a main account with the
                    // contact person.
                    case R.id.tvShare: {
                        JobPosterShareData data = new JobPosterShareData();
                        if (AppAccountHelper.isSubAccount()) {
                            data.mContactName = AppAccountHelper.getAccount().getAccouontInfo().getSubEntName();
                        } else {
                            data.mContactName = AppAccountHelper.getAccount().getAccouontInfo().getEntContactPeople();
                        }
                        data.mContactUrl = AppAccountHelper.getIMSendUserAvatar();
                        data.mEntName = AppAccountHelper.getEntName();
                        data.mContactPosition = AppAccountHelper.getAccount().getAccouontInfo().getEntContactTitle();
                        data.mEntSn = AppAccountHelper.getAccountId();
                        data.mJobNames = item.mJobName;
                        data.mJobSns = item.mJobSN;
                        data.mSalary = item.mMoney;
                        data.mExpr = item.mExpr;
                        data.mWorkPlace = item.mWorkplace;
                        data.mLearn = item.mLearn;
                        data.mJobCount = 1;
                        JobPosterShareActivity.show(getActivity(), data);
                        break;
                    }
                    default:
                }
            }
        });
        // VIP accounts start the network chain for a whole-list refresh. Others get the VIP dialog
        // without its content being reset.
        mLLRefreshRecruit.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                if (AppAccountHelper.getAccountInfo().isVip()) {
                    getJobRefreshInfo();
                } else {
                    mVipConfirmDialog.show();
                }
            }
        });
        // The poster's job count is the server total, but the names come only from the rows loaded
        // so far. Names are joined with "/", so rows A, B and C give "A/B/C". An empty first name
        // means no separator goes in front of the second name.
        mLLShareJob.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                JobPosterShareData data = new JobPosterShareData();
                if (AppAccountHelper.isSubAccount()) {
                    data.mContactName = AppAccountHelper.getAccount().getAccouontInfo().getSubEntName();
                } else {
                    data.mContactName = AppAccountHelper.getAccount().getAccouontInfo().getEntContactPeople();
                }
                data.mContactUrl = AppAccountHelper.getIMSendUserAvatar();
                data.mEntName = AppAccountHelper.getEntName();
                data.mContactPosition = AppAccountHelper.getAccount().getAccouontInfo().getEntContactTitle();
                data.mEntSn = AppAccountHelper.getAccountId();
                data.mJobCount = mTotalJobCount;
                String jobNames = "";
                List<RecruitItemBean> data1 = mBaseAdapter.getData();
                for (int i = 0; i < data1.size(); i++) {
                    RecruitItemBean item = data1.get(i);
                    if (!AppTextHelper.isEmpty(jobNames)) {
                        jobNames += "/";
                    }
                    jobNames += item.getJobName();
                }
                data.mJobNames = jobNames;
                JobPosterShareActivity.show(getActivity(), data);
            }
        });
        mLLPostRecruit.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                if (AppAccountHelper.getAccountInfo().isVip2()) {
                    PostNewJobActivity.show(getActivity());
                } else {
                    mVipConfirmDialog.show();
                }
            }
        });
        // When every row is checked, a tap unchecks all of them; otherwise it checks all. The
        // label and icon are then rebuilt from the new state.
        mTvAllCheck.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                if (((RecruitEffectiveAdapter) mBaseAdapter).getAllCheckState()) {
                    ((RecruitEffectiveAdapter) mBaseAdapter).changeCheckState(false);
                } else {
                    ((RecruitEffectiveAdapter) mBaseAdapter).changeCheckState(true);
                }
                mBaseAdapter.notifyDataSetChanged();
                updateAllCheckBtn();
            }
        });
        // Nothing happens when getCheckIds returns an empty string. The ids are read at tap time
        // and held by the confirm listener, so later checks do not change what gets deleted. The
        // result comes back through getDeleteRecruitsActionMutableLiveData.
        mTvDelete.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                String mIds = ((RecruitEffectiveAdapter) mBaseAdapter).getCheckIds();
                if (!AppTextHelper.isEmpty(mIds)) {
                    mAppBaseConfirmDialog = new AppBaseConfirmDialog(getContext())
                            .title("请确认")
                            .content("是否删除选中的招聘职位？\n删除职位后，将对该职位收到的未读简历设置为已读")
                            .showAnim(new Swing())
                            .btnText("取消", "确定");
                    mAppBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mAppBaseConfirmDialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mAppBaseConfirmDialog.dismiss();
                            mViewModel.deleteRecruits(mIds);
                        }
                    });
                    mAppBaseConfirmDialog.show();
                }
            }
        });
        // Same flow as delete, but the confirmation calls shieldRecruits. The result comes back
        // through getShieldRecruitsActionMutableLiveData.
        mTvShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mIds = ((RecruitEffectiveAdapter) mBaseAdapter).getCheckIds();
                if (!AppTextHelper.isEmpty(mIds)) {
                    mAppBaseConfirmDialog2 = new AppBaseConfirmDialog(getContext())
                            .title("请确认")
                            .content("是否屏蔽选中招聘职位？\n屏蔽职位后，将对该职位收到的未读简历设置为已读")
                            .showAnim(new Swing())
                            .btnText("取消", "确定");
                    mAppBaseConfirmDialog2.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mAppBaseConfirmDialog2.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mAppBaseConfirmDialog2.dismiss();
                            mViewModel.shieldRecruits(mIds);
                        }
                    });
                    mAppBaseConfirmDialog2.show();
                }
            }
        });
        // Closing hides the banner for this view only. The stored visit date stays as it is.
        mIvTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLLTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Declared here but assigned in initView. Every listener that uses it runs after that
     * assignment.
     */
    AppBaseConfirmDialog mVipConfirmDialog;

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // A first page replaces all rows, so any checks on the old rows are dropped. It also
        // records the server total used by the share poster.
        mViewModel.getRecruitDatasLiveData().observe(this, new Observer<ListResponse<RecruitItemBean>>() {
            @Override
            public void onChanged(ListResponse<RecruitItemBean> recruitItemBeanListResponse) {
                mTotalJobCount = recruitItemBeanListResponse.getCount();
                mBaseAdapter.setNewData(recruitItemBeanListResponse.getDatas());
                updateAllCheckBtn();
            }
        });
        // A further page is appended. The select-all state is recomputed because the new rows
        // arrive unchecked or with their own flags.
        mViewModel.getMoreRecruitDatasLiveData().observe(this, new Observer<ListResponse<RecruitItemBean>>() {
            @Override
            public void onChanged(ListResponse<RecruitItemBean> listResponse) {
                mBaseAdapter.addData(listResponse.getDatas());
                updateAllCheckBtn();
            }
        });
        // A false value is ignored. A true value reloads with the current keyword and then
        // notifies the parent if one is set.
        mViewModel.getDeleteRecruitsActionMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    refresh();
                    if (mRecruitManageAction != null) {
                        mRecruitManageAction.deleteRecruitsNotice();
                    }
                }
            }
        });
        mViewModel.getShieldRecruitsActionMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    refresh();
                    if (mRecruitManageAction != null) {
                        mRecruitManageAction.shieldRecruitsNotice();
                    }
                }
            }
        });

        // Result of a single-job refresh. Success with a message shows it in a one-button dialog,
        // and success without one shows a short toast. On failure, an isVipNew account whose ExtId
        // is "-1" gets the VIP tip and the product page opened with "refresh"; any other failure
        // shows the server message.
        mViewModel.getRefreshResumeLiveData().observe(this, new Observer<AppResponse<Integer>>() {
            @Override
            public void onChanged(AppResponse<Integer> tAppResponse) {
                if(tAppResponse.isSuccessCode()){
                    if(!TextUtils.isEmpty(tAppResponse.Message)){
                        AppBaseConfirmDialog b = new AppBaseConfirmDialog(getActivity());
                        b.title("刷新成功");
                        b.contentGravity(Gravity.CENTER);
                        b.content(tAppResponse.Message);
                        b.btnNum(1);
                        b.btnText("知道了");
                        b.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                b.dismiss();
                            }
                        });
                        b.show();
                    } else {
                        AppToastHelper.show("刷新成功了");
                    }
                } else {
                    if (AppAccountHelper.isVipNew() && "-1".equals(tAppResponse.ExtId)) {
                        AppToastHelper.error(getString(R.string.zp_vip_tip_refresh));
                        ProductActivity.show(getActivity(), "refresh");
                    } else {
                        AppToastHelper.error(tAppResponse.Message);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        mViewModel.getRecruitListDataByType2("1", mKeyWord);
    }

    @Override
    public void refresh2(String keyWord) {
        mKeyWord = keyWord;
        ((RecruitEffectiveAdapter) mBaseAdapter).setKeyWord(keyWord);
        mViewModel.getRecruitListDataByType3("1", mKeyWord);
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        mViewModel.getRecruitListDataByType("1", mKeyWord);
    }

    @Override
    protected void getMoreContentData() {
        // Paging request. Its result arrives in the getMoreRecruitDatasLiveData observer and is
        // appended to the rows.
        super.getMoreContentData();
        mViewModel.getMoreRecruitListDataByType("1", mKeyWord);
    }

    /**
     * Picks the checked or unchecked icon from the adapter's all-checked state. The label shows
     * the adapter's check count, so three checked rows put 3 inside the parentheses.
     */
    public void updateAllCheckBtn() {
        Drawable s;
        if (((RecruitEffectiveAdapter) mBaseAdapter).getAllCheckState()) {
            s = ContextCompat.getDrawable(getActivity(), R.drawable.ic_app_list_item_check);
        } else {
            s = ContextCompat.getDrawable(getContext(), R.drawable.ic_app_list_item_no_check);
        }
        mTvAllCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(s, null, null, null);
        mTvAllCheck.setText(String.format("全选（%s）", ((RecruitEffectiveAdapter) mBaseAdapter).getCheckCount()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up one visit record keyed by this class's canonical name and the account's IM id.
        // Each account therefore keeps its own date.
        AppVisitEntity appShowH5Entity;
        BoxStore boxStore;
        boxStore = ObjectBox.get();
        Box<AppVisitEntity> appShowH5EntityBox = boxStore.boxFor(AppVisitEntity.class);
        appShowH5Entity = appShowH5EntityBox.query(AppVisitEntity_.name.equal(RecruitEffectiveFragment.class.getCanonicalName())
                .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID())))
                .build().findFirst();
        // First visit for this account: save a record dated now and show the banner.
        if (appShowH5Entity == null) {
            appShowH5Entity = new AppVisitEntity();
            appShowH5Entity.setName(RecruitEffectiveFragment.class.getCanonicalName());
            appShowH5Entity.setAccountId(AppAccountHelper.getIMID());
            appShowH5Entity.setDateString(AppTimeHelper.getNowString());
            appShowH5EntityBox.put(appShowH5Entity);
            mLLTip.setVisibility(View.VISIBLE);
        } else {
            // A record dated outside the current week is re-dated to now and the banner is shown
            // again. A record from this week leaves the banner as it is.
            if (!AppTimeHelper.isThisWeek(appShowH5Entity.getDateString())) {
                appShowH5Entity.setDateString(AppTimeHelper.getNowString());
                appShowH5EntityBox.put(appShowH5Entity);
                mLLTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ARGRUMENT_REQUEST_CODE_RECRUIT_MODIFY) {
            refresh2(mKeyWord);
        }
    }

    /**
     * Written by getRefreshDetail just before it calls startYunNanRefresh, which reads it.
     */
    private AutoRefreshDetailBean mRefreshDetail;

    /**
     * This runs from a network callback, so it first returns if the activity is gone or finishing.
     * The cost is job count × type, and the rest is remaining count minus cost. For example, 5
     * jobs with type 2 and 12 points cost 10 and leave 2, then a confirm dialog appears. With 8
     * points the rest is −2, so only an error toast is shown. Confirming calls startRefresh.
     */
    private void startYunNanRefresh() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int count = mRefreshDetail.getJobCount() * mRefreshDetail.getType();
        int hasCount = mRefreshDetail.getRemainCount() - count;
        if (hasCount < 0) {
            AppToastHelper.error("刷新次数不足");
            return;
        }
        hasCount = Math.max(hasCount, 0);
        AppBaseConfirmDialog b = new AppBaseConfirmDialog(getContext());
        b.content(String.format("将刷新%s个职位，扣除%s个刷新点，剩余%s个刷新点。", mRefreshDetail.getJobCount(), count, hasCount));
        b.btnText("取消", "确定");
        b.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                b.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                b.dismiss();
                startRefresh();
            }
        });
        b.show();
    }

    /**
     * Fetches the detail afresh for each refresh into mRefreshDetail. A failed request or an
     * unsuccessful code shows nothing.
     */
    private void getRefreshDetail() {
        OkHttpUtils.get()
                .url(UrlHelper.AUTOREFRESHBYCOUNT)
                .addParams("Action", "GetDetail")
                .build().execute(new AppJsonCallback<AppResponse<AutoRefreshDetailBean>>() {

            @Override
            public void onBefore(okhttp3.Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<AutoRefreshDetailBean> response, int id) {
                if (response.isSuccessCode()) {
                    mRefreshDetail = response.Data;
                    // The detail is stored before the confirmation is built, so the cost figures
                    // come from this response.
                    startYunNanRefresh();
                }
            }


            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }
        });
    }

    private void startRefresh() {
        // The request is tagged with this fragment. A null response asks the user to tap again.
        OkHttpUtils.get().url(UrlHelper.REFRESH_RESUME).tag(this).build().execute(new AppJsonCallback<SignMessage>() {
            @Override
            public void onResponse(SignMessage response, int id) {
                if (response == null) {
                    AppToastHelper.show("请重新点击");
                    return;
                }
                // A reply whose message equals this fixed text is shown as is, and no other branch
                // runs.
                if ("找不到有效招聘职位，请检查招聘职位是否已经全部过期或处于屏蔽状态。".equals(response.getMessage())) {
                    AppToastHelper.show(response.getMessage());
                    return;
                }
                // Code 0 with Data opens the countdown. Data is parsed with Integer.valueOf, so it
                // must be numeric text.
                if (response.getCode() == 0 && response.Data != null) {
                    countDown(Integer.valueOf(response.Data));
                }
                // Code 1 with a message either opens the old-salary edit screen, when the message
                // contains the given phrase, or shows the message as a toast.
                if (response.getCode() == 1 && !AppTextHelper.isEmpty(response.getMessage())) {
                    if (response.getMessage().contains("工资面议")) {
                        startActivity(new Intent(getActivity(), EditOldSalaryActivity.class));
                    } else {
                        AppToastHelper.show(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Also reached from network callbacks, so it returns when the activity is gone or finishing.
     * Otherwise it shows the countdown dialog through XPopup with the given time.
     */
    private void countDown(int time) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AutoRefreshCountDownDialog dialog = new AutoRefreshCountDownDialog(getActivity());
        dialog.setTime(time);
        new XPopup.Builder(getContext())
                .asCustom(dialog)
                .show();
    }

    /**
     * Asks how long until the next refresh is allowed. Data 0 means refresh now. In the BaiCheng
     * build the refresh runs directly; otherwise the point-cost confirmation comes first, with
     * the detail fetched afresh. Any other value opens the countdown dialog with it. Network
     * errors are ignored.
     */
    public void getJobRefreshInfo() {
        OkHttpUtils.get()
                .url(UrlHelper.REFRESH_RESUME_COUNTDOWN)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccessCode()) {
                            if (response.Data == 0) {
                                if (AppConfig.isBaiCheng()) {
                                    startRefresh();
                                } else {
                                    getRefreshDetail();
                                }
                            } else {
                                countDown(response.Data);
                            }
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }
                });
    }
}
