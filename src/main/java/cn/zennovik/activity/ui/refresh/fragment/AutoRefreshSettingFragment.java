/*
 * Shows and edits a recruiter's automatic job-refresh settings: refresh count, interval, start
 * time, job scope, daily or date-range mode and the immediate-refresh toggle. getContentData asks
 * the view model for the stored detail, and the LiveData observer copies it into
 * mViewModel.mAutoRefreshParamBean and fills every view. Wheel pickers and child activities write
 * their choices straight into that same shared bean, then call updateConsumeTipText so the cost
 * preview always reflects the bean's current fields. Save hands the edited bean back through
 * mViewModel.updateAutoRefresh.
 */
package cn.zennovik.activity.ui.refresh.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.refresh.activity.AutoRefreshBuyActivity;
import cn.zennovik.activity.ui.refresh.activity.AutoRefreshSelectJobActivity;
import cn.zennovik.activity.ui.refresh.activity.AutoRefreshSelectTimeActivity;
import cn.zennovik.activity.ui.refresh.activity.RefreshHistoryActivity;
import cn.zennovik.activity.ui.refresh.bean.AutoRefreshDetailBean;
import cn.zennovik.activity.ui.refresh.viewmodel.AutoRefreshViewModel;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.ToggleButton;
import cn.stzp.framework.widget.picker.AppHourMinuteTimeWheelPickerDialog;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;

/**
 * 描述：自动刷新设置界面
 */
public class AutoRefreshSettingFragment extends BaseDetailFragment<AutoRefreshViewModel> {

    private static final int ARGUMENT_REQUEST_CODE_AUTO_REFRESH_NUMBER = 100;
    /**
     * Request codes let onActivityResult tell which child activity returned: 101 is job selection
     * and 102 is the date range.
     */
    private static final int ARGUMENT_REQUEST_CODE_AUTO_REFRESH_SELECT_JOB = 101;
    private static final int ARGUMENT_REQUEST_CODE_AUTO_REFRESH_SELECT_TIME = 102;


    @BindView(R.id.tv_auto_refresh_setting_left_count)
    TextView mTvAutoRefreshSettingLeftCount;
    @BindView(R.id.tv_auto_refresh_setting_times)
    TextView mTvAutoRefreshSettingTimes;
    @BindView(R.id.tv_auto_refresh_setting_interval)
    TextView mTvAutoRefreshSettingInterval;
    @BindView(R.id.tv_auto_refresh_setting_start_time)
    TextView mTvAutoRefreshSettingStartTime;
    @BindView(R.id.tb_auto_refresh_setting_refresh)
    ToggleButton mTbAutoRefreshSettingRefresh;
    @BindView(R.id.tv_auto_refresh_job_all)
    TextView mTvAutoRefreshJobALl;
    @BindView(R.id.ll_auto_refresh_job_all)
    LinearLayout mLLAutoRefreshJobAll;
    @BindView(R.id.ll_auto_refresh_setting_job_wrapper)
    LinearLayout mLLAutoRefreshSettingJobWrapper;
    @BindView(R.id.tv_auto_refresh_setting_job)
    TextView mTvAutoRefreshSettingJob;
    @BindView(R.id.tv_auto_refresh_setting_mode)
    TextView mTvAutoRefreshSettingMode;
    @BindView(R.id.tv_auto_refresh_select_time)
    TextView mTvAutoRefereshSelectTime;
    @BindView(R.id.ll_auto_refresh_select_time)
    LinearLayout mLLAutoRefereshSelectTime;

    @BindView(R.id.tv_auto_refresh_tip)
    TextView mTvAutoRefreshTip;

    @BindView(R.id.tv_consume_title)
    TextView mTvConsumeTitle;
    @BindView(R.id.tv_consume_tip)
    TextView mTvConsumeTip;
    @BindView(R.id.ll_consume_tip)
    LinearLayout mLLConsumeTip;


    /**
     * The arguments bundle is created empty, so the fragment reads nothing from it.
     */
    public static AutoRefreshSettingFragment newInstance(){
        Bundle arguments = new Bundle();
        AutoRefreshSettingFragment autoRefreshSettingFragment = new AutoRefreshSettingFragment();
        autoRefreshSettingFragment.setArguments(arguments);
        return autoRefreshSettingFragment;
    }

    @Override
    protected void initLifeCycles(Lifecycle mLifecycleRegistry) {
        super.initLifeCycles(mLifecycleRegistry);
        // Registered with the fragment as lifecycle owner, so updates reach the views only while
        // the fragment is active.
        mViewModel.getAutoRefreshDetailLiveData().observe(this, new Observer<AutoRefreshDetailBean>() {
            @Override
            public void onChanged(AutoRefreshDetailBean autoRefreshDetailBean) {
                // bean信息
                mViewModel.mAutoRefreshParamBean.setData(autoRefreshDetailBean);
                //剩余刷新点
                mTvAutoRefreshSettingLeftCount.setText(SpanableHelper.setRedKeyWord("(剩余刷新点：" + autoRefreshDetailBean.getRemainCount() + ")",
                        String.valueOf(autoRefreshDetailBean.getRemainCount())));
                //限制次数
                mTvAutoRefreshSettingTimes.setText(autoRefreshDetailBean.getRefCount() + "次");
                //间隔时间
                mTvAutoRefreshSettingInterval.setText(autoRefreshDetailBean.getTimeInterval() + "分钟");
                //开始时间
                mTvAutoRefreshSettingStartTime.setText(autoRefreshDetailBean.getStartTime());
                //立即刷新
                if (autoRefreshDetailBean.isIsStartReset()){
                    // The toggle mirrors the server flag for refreshing as soon as the settings
                    // take effect.
                    mTbAutoRefreshSettingRefresh.toggleOn();
                }else {
                    mTbAutoRefreshSettingRefresh.toggleOff();
                }

                //刷新岗位类型
                if (autoRefreshDetailBean.isRefreshAllJob()){
                    //全部职位刷新
                    mTvAutoRefreshJobALl.setText("全部职位刷新");
                    // When every job is refreshed there is nothing to choose, so the job list row
                    // is hidden; the partial branch shows it again.
                    mLLAutoRefreshSettingJobWrapper.setVisibility(View.GONE);
                }else {
                    mTvAutoRefreshJobALl.setText("部分职位刷新");
                    mLLAutoRefreshSettingJobWrapper.setVisibility(View.VISIBLE);
                }
                //岗位列表
                mTvAutoRefreshSettingJob.setText(autoRefreshDetailBean.getJobNameList());

                //刷新模式
                if (autoRefreshDetailBean.isIsDailyRefresh()){
                    // Daily mode has no date range, so the date row is hidden; "指定日期" (specific
                    // dates) shows it.
                    mTvAutoRefreshSettingMode.setText("每日刷新");
                    mLLAutoRefereshSelectTime.setVisibility(View.GONE);
                }else {
                    mTvAutoRefreshSettingMode.setText("指定日期");
                    mLLAutoRefereshSelectTime.setVisibility(View.VISIBLE);
                }

                //选择日期
                if (!TextUtils.isEmpty(autoRefreshDetailBean.getStartDate()) && !TextUtils.isEmpty(autoRefreshDetailBean.getEndDate())){
                    // The range text is set only when both dates are non-empty; otherwise the view
                    // keeps its previous text.
                    mTvAutoRefereshSelectTime.setText(autoRefreshDetailBean.getStartDate() + "至" + autoRefreshDetailBean.getEndDate());
                }
                //刷新提示
                mTvAutoRefreshTip.setText(autoRefreshDetailBean.getTypeTipStr());
                // Runs after setData so the cost is computed from the freshly loaded bean rather
                // than from earlier edits.
                updateConsumeTipText();
            }
        });
    }


    /**
     * 更新消费提示 岗位，提示文字
     */
    private void updateConsumeTipText() {
        // Cost is jobs × refreshes, times the per-job multiplier `type` when it is above 1, and
        // times the day count in date mode, all in int arithmetic.
        int jobCount;
        if (mViewModel.mAutoRefreshParamBean.mIsRefreshAllJob) {
            // In all-jobs mode the count comes from the bean's stored job total, not from the sn
            // list.
            jobCount = mViewModel.mAutoRefreshParamBean.mJobCount;
        } else {
            if (!TextUtils.isEmpty(mViewModel.mAutoRefreshParamBean.mJobSnList)){
                // Counts the comma-separated job sns, e.g. "12,34,56" gives 3; String.split drops
                // trailing empty pieces, so "12,34," gives 2.
                jobCount = mViewModel.mAutoRefreshParamBean.mJobSnList.split(",").length;
            }else {
                // With no jobs chosen the count is 0, so in the type 1 and type > 1 branches the
                // previewed cost becomes 0.
                jobCount = 0;
            }
        }
        int type = mViewModel.mAutoRefreshParamBean.mType;
        // Daily mode shows a per-day cost; the else branch shows a total for the range by also
        // multiplying by mDiffDay.
        if (mViewModel.mAutoRefreshParamBean.mIsDailyRefresh) {
            if (type == 1) {
                // Type 1 charges one point per job per refresh, e.g. 3 jobs × 4 refreshes = 12
                // points a day.
                int consumeCount = mViewModel.mAutoRefreshParamBean.mResetNum * jobCount;
                String tip = String.format("%s个职位X%s次刷新=%s刷新点", jobCount, mViewModel.mAutoRefreshParamBean.mResetNum, consumeCount);
                mTvConsumeTitle.setText("每天将消耗刷新点");
                mTvConsumeTip.setText(SpanableHelper.setRedKeyWord(tip, String.valueOf(jobCount),
                        String.valueOf(mViewModel.mAutoRefreshParamBean.mResetNum),
                        String.valueOf(consumeCount)));
            } else if (type <= 0) {
                // For type 0 or below the job count is ignored and the text fixes the charge at 1
                // point per refresh, e.g. 4 refreshes = 4 points.
                int consumeCount = mViewModel.mAutoRefreshParamBean.mResetNum;
                mTvConsumeTitle.setText("每天将消耗刷新点");
                String tip = String.format("1个刷新点X%s次刷新=%s刷新点", mViewModel.mAutoRefreshParamBean.mResetNum, consumeCount);
                mTvConsumeTip.setText(SpanableHelper.setRedKeyWord(tip, String.valueOf(1),
                        String.valueOf(mViewModel.mAutoRefreshParamBean.mResetNum),
                        String.valueOf(consumeCount)));
            } else {
                mTvConsumeTitle.setText("每天将消耗刷新点");
                // Type above 1 adds it as a factor, e.g. 3 jobs × 4 refreshes × 2 = 24 points a
                // day.
                int consumeCount = mViewModel.mAutoRefreshParamBean.mResetNum * jobCount * type;
                String tip = String.format("%s个职位X%s次刷新X%s个刷新点=%s刷新点", jobCount, mViewModel.mAutoRefreshParamBean.mResetNum,
                        type, consumeCount);
                mTvConsumeTip.setText(SpanableHelper.setRedKeyWord(tip, String.valueOf(jobCount),
                        String.valueOf(mViewModel.mAutoRefreshParamBean.mResetNum),
                        String.valueOf(type), String.valueOf(consumeCount)));
            }
        } else {
            // Number of days in the chosen range, held on the bean alongside the dates.
            int diffDay = mViewModel.mAutoRefreshParamBean.mDiffDay;
            if (type == 1) {
                mTvConsumeTitle.setText("本次刷新将消耗刷新点");
                // E.g. 3 jobs × 4 refreshes × 5 days = 60 points for the whole range.
                int consumeCount = mViewModel.mAutoRefreshParamBean.mResetNum * jobCount * diffDay;
                String tip = String.format("%s个职位X%s次刷新X%s天=%s刷新点", jobCount, mViewModel.mAutoRefreshParamBean.mResetNum,
                        diffDay, consumeCount);
                mTvConsumeTip.setText(SpanableHelper.setRedKeyWord(tip, String.valueOf(jobCount),
                        String.valueOf(mViewModel.mAutoRefreshParamBean.mResetNum),
                        String.valueOf(diffDay), String.valueOf(consumeCount)));
            } else if (type <= 0) {
                mTvConsumeTitle.setText("本次刷新将消耗刷新点");
                // Job count is again left out: 4 refreshes × 5 days = 20 points.
                int consumeCount = mViewModel.mAutoRefreshParamBean.mResetNum * diffDay;
                String tip = String.format("1个刷新点X%s次刷新X%s天=%s刷新点", mViewModel.mAutoRefreshParamBean.mResetNum, diffDay,
                        consumeCount);
                mTvConsumeTip.setText(SpanableHelper.setRedKeyWord(tip, String.valueOf(1),
                        String.valueOf(mViewModel.mAutoRefreshParamBean.mResetNum),
                        String.valueOf(diffDay), String.valueOf(consumeCount)));
            } else {
                // All four factors multiply, e.g. 3 × 4 × 2 × 5 = 120 points; the spans highlight
                // each factor and the total.
                int consumeCount = mViewModel.mAutoRefreshParamBean.mResetNum * jobCount * type * diffDay;
                mTvConsumeTitle.setText("本次刷新将消耗刷新点");
                String tip = String.format("%s个职位X%s次刷新X%s个刷新点X%s天=%s刷新点", jobCount, mViewModel.mAutoRefreshParamBean.mResetNum,
                        type, diffDay, consumeCount);

                mTvConsumeTip.setText(SpanableHelper.setRedKeyWord(tip, String.valueOf(jobCount),
                        String.valueOf(mViewModel.mAutoRefreshParamBean.mResetNum),
                        String.valueOf(type), String.valueOf(diffDay), String.valueOf(consumeCount)));
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // The shared title bar's centre title is hidden; getTitleId returns 0 to match.
        mRoot.findViewById(R.id.tv_activity_title).setVisibility(View.GONE);
        mRoot.findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The right-hand title becomes the entry to refresh history.
        TextView tvRightTitle = mRoot.findViewById(R.id.tv_right_title);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText("刷新记录");
        tvRightTitle.setTextColor(Color.parseColor("#333333"));
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshHistoryActivity.show(getActivity());
            }
        });

        // The toggle stores the immediate-refresh flag on the bean and shows the cost block only
        // when it is on, so the cost is shown only for an immediate refresh.
        mTbAutoRefreshSettingRefresh.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mViewModel.mAutoRefreshParamBean.mIsStartReset = on;
                if (on) {
                    mLLConsumeTip.setVisibility(View.VISIBLE);

                } else {
                    mLLConsumeTip.setVisibility(View.GONE);
                }
            }
        });

        //刷新类型
        mLLAutoRefreshJobAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is preselected with the current scope: id "0" is all jobs and "1" is
                // some jobs.
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getAutoRefreshJobAll());
                if (mViewModel.mAutoRefreshParamBean.mIsRefreshAllJob) {
                    appWheelPickerDialog.setDataInfo(new DataInfo("0", "全部职位刷新"));
                } else {
                    appWheelPickerDialog.setDataInfo(new DataInfo("1", "部分职位刷新"));
                }
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // The choice is matched by display name, not id, so this text must equal
                        // the one JobInfoDataProvider supplies.
                        if (dataInfo.getName().equals("全部职位刷新")) {
                            //是否是所有岗位刷新
                            mViewModel.mAutoRefreshParamBean.mIsRefreshAllJob = true;
                            mLLAutoRefreshSettingJobWrapper.setVisibility(View.GONE);
                            mTvAutoRefreshJobALl.setText("全部职位刷新");
                        } else {
                            mViewModel.mAutoRefreshParamBean.mIsRefreshAllJob = false;
                            mLLAutoRefreshSettingJobWrapper.setVisibility(View.VISIBLE);
                            mTvAutoRefreshJobALl.setText("部分职位刷新");
                        }
                        // Switching scope changes where jobCount comes from, so the cost must be
                        // recomputed.
                        updateConsumeTipText();
                    }
                });
                appWheelPickerDialog.showCustom();
            }
        });
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // Loading the detail triggers the LiveData observer registered in initLifeCycles.
        mViewModel.getAutoRefreshDetail();
    }


    @OnClick({R.id.tv_auto_refresh_setting_save, R.id.tv_auto_refresh_buy, R.id.ll_auto_refresh_setting_times,
            R.id.ll_auto_refresh_setting_interval, R.id.ll_auto_refresh_setting_start_time, R.id.tb_auto_refresh_setting_refresh
            , R.id.ll_auto_refresh_setting_job, R.id.ll_auto_refresh_setting_mode, R.id.ll_auto_refresh_select_time})
    public void onViewClicked(View view) {
        // Each branch edits one field of mAutoRefreshParamBean; saving sends the bean as it
        // stands, with no checks made here.
        switch (view.getId()) {
            //保存
            case R.id.tv_auto_refresh_setting_save:
                mViewModel.updateAutoRefresh();
                break;
            // 购买刷新点
            case R.id.tv_auto_refresh_buy:
                AutoRefreshBuyActivity.show(getActivity());
                break;
            //限制次数
            case R.id.ll_auto_refresh_setting_times:
                // A daily cap of 0 means no count can be picked, so the user is told to change the
                // interval or start time first.
                if (mViewModel.mAutoRefreshParamBean.mMaxCount == 0) {
                    AppToastHelper.error(String.format("因刷新时间限定，每天刷新次数上限为%s次,请调整重试", 0));
                    return;
                }
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                // The picker only offers counts up to the bean's current daily cap.
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getAutoRefreshNum(mViewModel.mAutoRefreshParamBean.mMaxCount));
                // Preselects by id only, so the name is left empty.
                appWheelPickerDialog.setDataInfo(new DataInfo(String.valueOf(mViewModel.mAutoRefreshParamBean.mResetNum), ""));
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // Picker ids are numeric strings; the id, not the label, becomes the new
                        // count.
                        mViewModel.mAutoRefreshParamBean.mResetNum = Integer.parseInt(dataInfo.getId());
                        mTvAutoRefreshSettingTimes.setText(mViewModel.mAutoRefreshParamBean.mResetNum + "次");
                        // The return value is ignored here, unlike in the interval and start-time
                        // branches.
                        mViewModel.mAutoRefreshParamBean.updateRefreshTime();
                        updateConsumeTipText();
                    }
                });
                appWheelPickerDialog.showCustom();
                break;

            //刷新间隔
            case R.id.ll_auto_refresh_setting_interval:
                AppWheelPickerDialog intervalDialog = new AppWheelPickerDialog(getActivity());
                intervalDialog.setDataInfos(JobInfoDataProvider.getAutoRefreshInterval());

                // The current interval in minutes, as a string, preselects the matching wheel
                // entry by id.
                intervalDialog.setDataInfo(new DataInfo(String.valueOf(mViewModel.mAutoRefreshParamBean.mIntervalTime), ""));
                intervalDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mAutoRefreshParamBean.mIntervalTime = Integer.parseInt(dataInfo.getId());
                        mTvAutoRefreshSettingInterval.setText(dataInfo.getName());
                        // A true result makes a toast show the current cap, using the value held
                        // in mResetNum.
                        if (mViewModel.mAutoRefreshParamBean.updateRefreshTime()) {
                            AppToastHelper.error(String.format("因刷新时间限定，每天刷新次数上限为%s次", mViewModel.mAutoRefreshParamBean.mResetNum));
                        }
                        // Re-displays mResetNum after updateRefreshTime, so the label matches
                        // whatever value the bean now holds.
                        mTvAutoRefreshSettingTimes.setText(mViewModel.mAutoRefreshParamBean.mResetNum + "次");
                        updateConsumeTipText();
                    }
                });
                intervalDialog.showCustom();
                break;

            //刷新开始时间
            case R.id.ll_auto_refresh_setting_start_time:
                AppHourMinuteTimeWheelPickerDialog hourMinuteTimeWheelPickerDialog = new AppHourMinuteTimeWheelPickerDialog(getActivity());
                // Preselects the wheel with the stored "HH:mm"-style start time when a bean
                // exists.
                if (mViewModel.mAutoRefreshParamBean != null) {
                    hourMinuteTimeWheelPickerDialog.setSelectDateString(mViewModel.mAutoRefreshParamBean.mStartTime);
                }
                hourMinuteTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppHourMinuteTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                    @Override
                    public void onTimeInfoSelect(String time) {
                        mTvAutoRefreshSettingStartTime.setText(time);
                        mViewModel.mAutoRefreshParamBean.mStartTime = time;
                        // A new start time can shrink the window of the day left for refreshing,
                        // so the cap is rechecked the same way as for the interval.
                        if (mViewModel.mAutoRefreshParamBean.updateRefreshTime()) {
                            AppToastHelper.error(String.format("因刷新时间限定，每天刷新次数上限为%s次", mViewModel.mAutoRefreshParamBean.mResetNum));
                        }
                        mTvAutoRefreshSettingTimes.setText(mViewModel.mAutoRefreshParamBean.mResetNum + "次");
                        updateConsumeTipText();
                    }
                });
                // build() is called after configuration and before showCustom so the preset time
                // and listener are in place.
                hourMinuteTimeWheelPickerDialog.build();
                hourMinuteTimeWheelPickerDialog.showCustom();
                break;

            // Launched through mFragment so the result comes back to this fragment's
            // onActivityResult with code 102.
            case R.id.ll_auto_refresh_select_time:
                //选择日期
                AutoRefreshSelectTimeActivity.show(mFragment, mViewModel.mAutoRefreshParamBean.mStartDate, mViewModel.mAutoRefreshParamBean.mEndDate,
                        ARGUMENT_REQUEST_CODE_AUTO_REFRESH_SELECT_TIME);
                break;
            //立即刷新
            case R.id.tb_auto_refresh_setting_refresh:
                // Clicking the row flips the toggle; the toggle listener does the bean and
                // visibility updates.
                mTbAutoRefreshSettingRefresh.toggle();
                break;
            //选择岗位
            case R.id.ll_auto_refresh_setting_job:
                // Passes the current comma-separated sn list; the result arrives with code 101.
                AutoRefreshSelectJobActivity.show(mFragment, ARGUMENT_REQUEST_CODE_AUTO_REFRESH_SELECT_JOB, mViewModel.mAutoRefreshParamBean.mJobSnList);
                break;
            //刷新模式
            case R.id.ll_auto_refresh_setting_mode:
                // Id "0" is daily refresh and "1" is a date range; unlike the scope picker, the
                // choice is matched by id.
                AppWheelPickerDialog modeDialog = new AppWheelPickerDialog(getActivity());
                modeDialog.setDataInfos(JobInfoDataProvider.getAutoRefreshMode());
                if (mViewModel.mAutoRefreshParamBean.mIsDailyRefresh) {
                    modeDialog.setDataInfo(new DataInfo("0", "每日刷新"));
                } else {
                    modeDialog.setDataInfo(new DataInfo("1", "指定日期"));
                }
                modeDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        //刷新模式
                        if ("0".equals(dataInfo.getId())) {
                            //每日刷新
                            mViewModel.mAutoRefreshParamBean.mIsDailyRefresh = true;
                            mLLAutoRefereshSelectTime.setVisibility(View.GONE);
                        } else {
                            //指定日期
                            mViewModel.mAutoRefreshParamBean.mIsDailyRefresh = false;
                            mLLAutoRefereshSelectTime.setVisibility(View.VISIBLE);
                        }
                        // Mode decides whether mDiffDay enters the cost, so the preview is
                        // refreshed.
                        updateConsumeTipText();
                    }
                });
                modeDialog.showCustom();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child activity leaves the bean and views unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_AUTO_REFRESH_SELECT_TIME) {
            String startDate = data.getStringExtra("start_date");
            String endDate = data.getStringExtra("end_date");
            // Picker results are joined with "至", as is the range loaded from the server.
            mTvAutoRefereshSelectTime.setText(startDate + "至" + endDate);
            // The dates are stored on the bean before the cost is recomputed, because date mode
            // multiplies by the bean's mDiffDay.
            mViewModel.mAutoRefreshParamBean.setDate(startDate, endDate);
            updateConsumeTipText();
        }
        //选择岗位
        if (requestCode == ARGUMENT_REQUEST_CODE_AUTO_REFRESH_SELECT_JOB) {
            // The returned sn string replaces the old one and is what updateConsumeTipText splits
            // to count jobs.
            mViewModel.mAutoRefreshParamBean.mJobSnList = data.getStringExtra("job_sns");
            mTvAutoRefreshSettingJob.setText(data.getStringExtra(AutoRefreshSelectJobActivity.ARGUMENT_SELECT_JOBNAMES));
            updateConsumeTipText();
        }
    }

    @Override
    protected int getTitleId() {
        // Returns 0 because initView hides the centre title.
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        // Content layout holding every view bound with @BindView above.
        return R.layout.auto_refresh_setting_fragment;
    }
}
