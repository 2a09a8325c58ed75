/*
 * Edits a LaunchStrategyBean for a promotion launch. A bean passed by the caller prefills sex, job
 * intent and the one-line company introduction. The user changes these through a sex wheel picker,
 * a job-intent picker activity and an all-intents toggle. The title bar's save action validates
 * the bean and returns it under LAUNCH_STRATEGY with RESULT_OK. strategyBean is the shared state
 * every handler writes, and initData creates an empty one when none was passed.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.attracttalent.activity.LaunchStrategyActivity;
import cn.zennovik.activity.ui.attracttalent.bean.LaunchStrategyBean;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;
import cn.zennovik.activity.ui.filter.activity.SelectIntentIndustryActivity;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.ResumeInfoDataProvider;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.CarceerGuideSettingView;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;

public class LaunchStrategyFragment extends BaseViewModelFragment<AttractTalentViewModel> {

    @BindView(R.id.ll_all_job_intent)
    LinearLayout mLlAllJobIntent;
    @BindView(R.id.rdb_all_intent)
    RadioButton mRabAllIntent;
    @BindView(R.id.job_subtitle)
    TextView mJobIntent;
    /**
     * Matches the job-intent picker's result in onActivityResult.
     */
    int ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_JOB = 10002;

    /**
     * Extra key under which setResult returns the bean to the host activity's caller.
     */
    public static final String LAUNCH_STRATEGY = "Launch_Strategy";
    private LaunchStrategyBean strategyBean;
    @BindView(R.id.edit_blank_spaces_value_count)
    TextView mEditBlanckSpacesValueCount;
    @BindView(R.id.select_sex)
    CarceerGuideSettingView mSelectSex;
    @BindView(R.id.edit_enterprise_introduce)
    EditText mEditEnterpriseIntroduce;
    public static LaunchStrategyFragment newInstance(Bundle bundle) {

        LaunchStrategyFragment fragment = new LaunchStrategyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_launch_strategy;
    }

    @Override
    protected void initTitleBar(View rootView) {
        super.initTitleBar(rootView);
        // The right title acts as the save button and runs the checks in setResult.
        mRightTitle.setText("保存");
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mLlAllJobIntent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row flips the radio button, the bean's all-intent flag and the subtitle
                // together so they stay consistent. Turning it off resets the subtitle to the
                // choose prompt but keeps any stored job key and name.
                if (mRabAllIntent.isChecked() == true) {
                    mRabAllIntent.setChecked(false);
                    strategyBean.setAllIntent(false);
                    mJobIntent.setText("请选择");
                } else {
                    mRabAllIntent.setChecked(true);
                    strategyBean.setAllIntent(true);
                    mJobIntent.setText("全部");
                }
            }
        });

        mEditEnterpriseIntroduce.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 20; for example, 7 characters shows 7/20. The
                // limit itself is not enforced here.
                mEditBlanckSpacesValueCount.setText(String.format("%s/20", mEditEnterpriseIntroduce.getText().toString().length()));
            }
        });
    }


    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        strategyBean = (LaunchStrategyBean) arguments.getSerializable(LaunchStrategyActivity.ARGUMENT_CLASS_CHAT_REQUEST_PARAMS);
            // Without a bean the views keep their layout defaults. Sex and introduction are filled
            // in both branches, and only the job text differs.
            if (strategyBean != null) {
                if (strategyBean.getAllIntent()) {
                    mSelectSex.setSubTitle(strategyBean.getSexName());
                    mJobIntent.setText("全部");
                    mRabAllIntent.setChecked(true);
                } else {
                    mSelectSex.setSubTitle(strategyBean.getSexName());
                    mJobIntent.setText(strategyBean.getJobName());
                    mRabAllIntent.setChecked(false);
                }
                mEditEnterpriseIntroduce.setText(strategyBean.getEntIntroduce());

            }

    }

    @Override
    protected void initData() {
        super.initData();
        // Gives the handlers an empty bean when the caller passed none.
        if (strategyBean == null) {
            strategyBean = new LaunchStrategyBean();
        }
    }


    /**
     * Checks a sex name, then a job name unless all intents is on, then a non-empty introduction
     * copied from the text field. The first failure toasts and returns without finishing.
     */
    private void setResult() {
        if (TextUtils.isEmpty(strategyBean.getSexName())) {
            AppToastHelper.show("请选择性别");
            return;
        }
        if (!strategyBean.getAllIntent() && TextUtils.isEmpty(strategyBean.getJobName())) {
            AppToastHelper.show("请选择求职意向");
            return;
        }
        strategyBean.setEntIntroduce(mEditEnterpriseIntroduce.getText().toString());
        if (TextUtils.isEmpty(strategyBean.getEntIntroduce())) {
            AppToastHelper.show("请填写企业一句话介绍");
            return;
        }
        // job key "0" stands for all job intents
        if (strategyBean.getAllIntent()) {
            // Overwrites any job picked earlier, so the returned bean carries the all marker and
            // its name.
            strategyBean.setJobKey("0");
            strategyBean.setJobName("全部");
        }


        Intent intent = new Intent();
        intent.putExtra(LAUNCH_STRATEGY, strategyBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
    }

    @OnClick({R.id.select_sex, R.id.job_subtitle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.select_sex: {
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
                dialog.setTitle("请选择性别");
                dialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoAllSexs());
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mSelectSex.setSubTitle(dataInfo.getName());
                        // The picker id is parsed into the numeric sex, and the name is kept for
                        // display and for the save check.
                        strategyBean.setSex(Integer.valueOf(dataInfo.getId()));
                        strategyBean.setSexName(dataInfo.getName());
                    }
                });
                // Preselects the bean's current sex in the wheel.
                dialog.setDataInfo(new DataInfo(String.valueOf(strategyBean.getSex()), strategyBean.getSexName()));
                dialog.showCustom();
                break;
            }
            case R.id.job_subtitle: {
                // Tapping the job text leaves all-intent mode first, so the job picked next is
                // what gets saved.
                mRabAllIntent.setChecked(false);
                strategyBean.setAllIntent(false);
                // Key "0" is the all-intents marker, so it is not passed as a preselection; the
                // picker opens with an empty key instead.
                if (strategyBean.getJobKey().equals("0")) {
                    SelectIntentIndustryActivity.show(this, ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_JOB, "");
                } else {
                    SelectIntentIndustryActivity.show(this, ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_JOB, strategyBean.getJobKey());
                }
                break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_JOB) {
            // Stores both the key and the name from the result; the name also replaces the
            // subtitle text.
            String jobKey = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE);
            String jobName = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME);
            mJobIntent.setText(jobName);
            strategyBean.setJobKey(jobKey);
            strategyBean.setJobName(jobName);
        }

    }
}
