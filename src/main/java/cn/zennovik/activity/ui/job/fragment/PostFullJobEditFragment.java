/*
 * Drives the screen that creates a new full-time job post or edits an existing one; which mode
 * applies depends on whether the arguments carry a job serial number. initArguments puts a fresh
 * PostJobDetailBean into the view model. getContentData asks the view model for edit data or blank
 * data, and the LiveData observers store the bean that comes back and call updateDataView to fill
 * every row. After that, each row writes into mViewModel.mPosDetailBean, the one shared state of
 * the screen. It does so either through an in-place picker dialog or through another screen whose
 * result comes back to onActivityResult, matched by request code. The save button starts
 * validation in the view model; a valid job-name signal then leads to the create-or-update call,
 * and failures come back as a blocking dialog or a toast.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.DepartmentListAcitvity;
import cn.zennovik.activity.analysis.AnalysisTagActivity;
import cn.zennovik.activity.data.bean.Department;
import cn.zennovik.activity.ui.directAccount.bean.DirectAccount;
import cn.zennovik.activity.ui.job.activity.AddressListActivity;
import cn.zennovik.activity.ui.job.activity.JobContactEditActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickNameActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickTypeActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickWelfareActivity;
import cn.zennovik.activity.ui.job.activity.SearchHopeJobAreaActivity;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.zennovik.activity.ui.job.bean.JobSalaryAvgBean;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;
import cn.zennovik.activity.ui.personal.activity.ProductActivity;
import cn.zennovik.activity.ui.recruitManage.activity.RecruitJobDescriptionModifyActivity2;
import cn.zennovik.activity.ui.recruitManage.activity.SelectAccountActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.FilterUtil;
import cn.zennovik.activity.util.GetKeyValueUtil;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.EmpRequestParams;
import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.AppScrollView;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.ExpandableLinearLayout;
import cn.stzp.framework.widget.picker.AppRangePickerDialog;
import cn.stzp.framework.widget.picker.AppRangeSinglePickerDialog;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

/**
 * mViewModel, mTitle, mRightTitle, mIvLeftBack, mContentRootView and mFragment are inherited from
 * BaseDetailFragment; here mViewModel is used as a JobPostViewModel, and its mPosDetailBean is
 * read and written by nearly every handler below.
 */
public class PostFullJobEditFragment extends BaseDetailFragment<JobPostViewModel> {

    /**
     * Request codes for the screens launched from onViewClicked; onActivityResult switches on
     * them, so every value must stay distinct or one screen's result would be applied to the wrong
     * field.
     */
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_DESC = 11;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TYPE = 9;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_NAME = 8;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS = 12;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_POSTER = 13;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_AMOUNT = 15;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT = 16;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT = 17;
    private static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA = 18;
    private static final int ARGUMENT_INT_REQUEST_CODE_WELFARE = 10;

    /**
     * Request code for the category tag screen; its result is a comma-separated tag string that
     * updateCategoryTag turns into display text.
     */
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TAG = 19;

    @BindView(R.id.tv_job_post_job_name)
    DrawableStateTextView mTvJobPostJobName;
    @BindView(R.id.tv_job_matching)
    DrawableStateTextView mTvJobMatching;
    @BindView(R.id.et_job_post_salary_min)
    EditText mEtJobPostSalaryMin;
    @BindView(R.id.et_job_post_salary_max)
    EditText mEtJobPostSalaryMax;
    @BindView(R.id.tv_job_post_type)
    DrawableStateTextView mTvJobPostType;
    @BindView(R.id.tv_job_post_fuli)
    DrawableStateTextView mTvJobPostFuli;
    @BindView(R.id.tv_job_post_desc)
    DrawableStateTextView mTvJobPostDesc;
    @BindView(R.id.tv_job_post_educate)
    DrawableStateTextView mTvJobPostEducate;
    @BindView(R.id.tv_job_post_work_expr)
    DrawableStateTextView mTvJobPostWorkExpr;
    @BindView(R.id.tv_job_post_poster)
    DrawableStateTextView mTvJobPostPoster;
    @BindView(R.id.tv_job_post_property)
    DrawableStateTextView mTvJobPostProperty;
    @BindView(R.id.tv_job_post_accommodation)
    DrawableStateTextView mTvJobPostAccommodation;
    @BindView(R.id.tv_job_post_amount)
    DrawableStateTextView mTvJobPostAmount;
    @BindView(R.id.tv_job_post_contact)
    DrawableStateTextView mTvJobPostContact;
    @BindView(R.id.tv_job_post_age)
    DrawableStateTextView mTvJobPostAge;
    @BindView(R.id.tv_job_post_gender)
    DrawableStateTextView mTvJobPostGender;
    @BindView(R.id.ll_expand_content)
    ExpandableLinearLayout mLlExpandContent;
    @BindView(R.id.iv_job_post_shrink)
    ImageView mIvJobPostShrink;
    @BindView(R.id.tv_job_post_shrink)
    TextView mTvJobPostShrink;
    @BindView(R.id.tv_action_auto_invite)
    TextView mTvActionAutoInvite;
    @BindView(R.id.iv_action_auto_invite)
    ImageView mIvActionAutoInvite;
    @BindView(R.id.tv_job_post_work_area)
    DrawableStateTextView mTvJobPostWorkArea;
    @BindView(R.id.tv_job_post_work_address)
    DrawableStateTextView mTvJobPostWorkAddress;
    @BindView(R.id.ll_job_post_work_area)
    LinearLayout mLLJobPostWorkArea;
    @BindView(R.id.ll_job_post_main)
    LinearLayout mLlJobPostMain;
    @BindView(R.id.ll_job_post_job_name)
    LinearLayout mLlJobPostJobName;
    @BindView(R.id.ll_job_post_type)
    LinearLayout mLlJobPostType;
    @BindView(R.id.tv_job_post_sort)
    DrawableStateTextView mTvJobPostSort;
    /**
     * An invisible focus target: requesting focus here pulls focus out of both salary inputs,
     * which fires their focus listeners and so runs the min/max correction.
     */
    @BindView(R.id.fl_focus)
    FrameLayout mFlFocusMin;
    @BindView(R.id.tv_job_post_department)
    DrawableStateTextView mTvJobPostDepartment;
    /**
     * Urgent-job switch; its listener in initView copies each checked change straight into
     * mJobEmer.
     */
    @BindView(R.id.switch_job_post_emerge)
    SwitchCompat mSwitchJobPostEmerge;
    @BindView(R.id.ll_job_post_poster)
    LinearLayout mLLJobPostPoster;
    @BindView(R.id.tv_job_tag_desc)
    TextView mTvJobTagDesc;
    @BindView(R.id.ll_job_tag)
    LinearLayout mLLJobTag;
    private Boolean mIsRegister;

    /**
     * 是否薪资最小值输入框焦点
     */
    private boolean isMinEditFocus;
    /**
     * 是否薪资最大值输入框焦点
     */
    private boolean isMaxEditFocus;

    /**
     * Stores the bundle as the fragment arguments; initArguments later reads the keys job_kind,
     * job_sn, is_register, job_name, job_type_key and job_type_value from it.
     */
    public static PostFullJobEditFragment newInstance(Bundle args) {
        PostFullJobEditFragment fragment = new PostFullJobEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // The arrow turned 180 degrees and the label "展开" (expand) together show the collapsed
        // state; changeExpandView switches between this look and the unrotated arrow with "收起".
        mIvJobPostShrink.setRotation(180);
        mTvJobPostShrink.setText("展开");

        // Keeps mSalaryMin in the bean in step with the typed text, so the bean already holds the
        // current number when saving, with no read back from the field.
        mEtJobPostSalaryMin.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field resets mSalaryMin to 0. Other text that fails the numeric
                // check leaves mSalaryMin at its previous value.
                if (AppNumberHelper.isNumberDecimal(s.toString())) {
                    mViewModel.mPosDetailBean.mSalaryMin = Integer.parseInt(s.toString());
                    // Only text that changes while this field has focus counts as manual input;
                    // setText calls from observers, the salary picker or the other field's focus
                    // correction leave the flag alone.
                    if (isMinEditFocus) {
                        mViewModel.setIsSalaryManualInput(true);
                    }
                } else if (AppTextHelper.isEmpty(s.toString())) {
                    mViewModel.mPosDetailBean.mSalaryMin = 0;
                }
            }
        });
        // Mirror of the min watcher, writing mSalaryMax instead.
        mEtJobPostSalaryMax.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the min field: an emptied field resets mSalaryMax to 0, other
                // non-numeric text keeps the previous mSalaryMax.
                if (AppNumberHelper.isNumberDecimal(s.toString())) {
                    mViewModel.mPosDetailBean.mSalaryMax = Integer.parseInt(s.toString());
                    // Same focus gate as the min field, so only typing in the max field itself
                    // sets the manual-input flag.
                    if (isMaxEditFocus) {
                        mViewModel.setIsSalaryManualInput(true);
                    }
                } else if (AppTextHelper.isEmpty(s.toString())) {
                    mViewModel.mPosDetailBean.mSalaryMax = 0;
                }
            }
        });
        // 失焦时校正薪资最小值与最大值的范围
        mEtJobPostSalaryMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The flag is updated before the null check, so the text watcher sees the true
                // focus state even if the view is gone.
                isMinEditFocus = hasFocus;
                if (mEtJobPostSalaryMin == null) {
                    return;
                }
                if (!hasFocus) {
                    // The cursor is shown only while the field is focused, so a blurred field
                    // shows no caret.
                    mEtJobPostSalaryMin.setCursorVisible(false);
                    String max = mEtJobPostSalaryMax.getText().toString();
                    String min = mEtJobPostSalaryMin.getText().toString();

                    // An empty field counts as 0, so parseInt gets a number and the range rules
                    // below see "not entered" as zero.
                    max = AppTextHelper.isEmpty(max) ? "0" : max;
                    min = AppTextHelper.isEmpty(min) ? "0" : min;
                    int maxSalary = Integer.parseInt(max);
                    int minSalary = Integer.parseInt(min);

                    // Caps the max at twice the min. Example: min 5000 and max 12000 give 10000 <
                    // 12000 with both above 0, so max becomes 10000. If min exceeds max, as with
                    // min 8000 and max 6000, max becomes 9000. With min 0 or max 0 the first rule
                    // is skipped.
                    if ((minSalary * 2) < maxSalary && minSalary > 0 && maxSalary > 0) {
                        // setText here also fires the max field's text watcher, which writes the
                        // new value into mSalaryMax; the bean stays in step with no direct
                        // assignment.
                        mEtJobPostSalaryMax.setText(String.valueOf(minSalary * 2));
                    } else if (minSalary > maxSalary) {
                        mEtJobPostSalaryMax.setText(String.valueOf(minSalary + 1000));
                    }
                } else {
                    mEtJobPostSalaryMin.setCursorVisible(true);
                }
            }
        });
        mEtJobPostSalaryMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Recorded before the null check for the same reason as isMinEditFocus.
                isMaxEditFocus = hasFocus;
                if (mEtJobPostSalaryMax == null) {
                    return;
                }
                if (!hasFocus) {
                    mEtJobPostSalaryMax.setCursorVisible(false);
                    String max = mEtJobPostSalaryMax.getText().toString();
                    String min = mEtJobPostSalaryMin.getText().toString();

                    max = AppTextHelper.isEmpty(max) ? "0" : max;
                    min = AppTextHelper.isEmpty(min) ? "0" : min;
                    int maxSalary = Integer.parseInt(max);
                    int minSalary = Integer.parseInt(min);

                    // Here the min is raised, not the max. Example: min 3000 and max 9000 give
                    // 6000 < 9000, so min becomes 9000 / 2 = 4500. With min 5000 and an empty max,
                    // max is read as 0, the first rule fails and the second sets max to 6000. A
                    // min of 0 leaves both fields unchanged.
                    if (((minSalary * 2) < maxSalary) && minSalary > 0) {
                        // Integer division drops any remainder, so a max of 9001 also gives 4500.
                        mEtJobPostSalaryMin.setText(String.valueOf(maxSalary / 2));
                    } else if (minSalary > maxSalary) {
                        mEtJobPostSalaryMax.setText(String.valueOf(minSalary + 1000));
                    }
                } else {
                    mEtJobPostSalaryMax.setCursorVisible(true);
                }
            }
        });
        // Any scroll moves focus to the hidden frame and closes the keyboard. A salary field being
        // edited therefore loses focus and has its range corrected before it leaves the screen.
        AppScrollView scrollView = mContentRootView.findViewById(R.id.sv_container);
        scrollView.setOnScollChangedListener(new AppScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(AppScrollView scrollView, int x, int y, int oldx, int oldy) {
                mFlFocusMin.requestFocus();
                AppSystemHelper.hideSoftKeyboard(getContext(), mEtJobPostSalaryMax);
            }
        });
        mSwitchJobPostEmerge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the bean changes here; updateDataView's setChecked also goes through this
                // listener and writes back the same value.
                mViewModel.mPosDetailBean.mJobEmer = isChecked;
            }
        });
    }

    @Override
    protected void initTitleBar(View titleRoot) {
        super.initTitleBar(titleRoot);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity at once; nothing entered on this screen is
                // saved or confirmed first.
                getActivity().finish();
            }
        });
        // The right-hand title action serves as the save button.
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText("保存");
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving only starts validation; the create or update is triggered later by the
                // job-name-valid observer in initLifeCycles.
                mViewModel.check();
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // job_sn decides the mode: empty means a new post and non-empty means editing that post,
        // both for the title here and for the load choice in getContentData.
        String jobKind = bundle.getString("job_kind");
        String jobSn = bundle.getString("job_sn");
        mIsRegister = bundle.getBoolean("is_register");

        // This bean only carries the argument values until a load result arrives; both load
        // observers replace mPosDetailBean with the bean they receive.
        mViewModel.setPostDetailBean(new PostJobDetailBean());
        mViewModel.mJobSn = jobSn;
        mViewModel.mPosDetailBean.mJobKind = jobKind;
        // "发布职位" for a new post, "编辑职位" when editing.
        mTitle.setText(AppTextHelper.isEmpty(jobSn) ? "发布职位" : "编辑职位");
        /**
         * 编辑模式不显示自动邀请
         */
        mTvActionAutoInvite.setVisibility(View.GONE);
        // The auto-invite line is hidden and the flag cleared in both modes, so a saved post never
        // asks for auto invite from this screen.
        mViewModel.mPosDetailBean.setAutoInvite(false);
        mViewModel.mPosDetailBean.mJobName = bundle.getString("job_name");
        mViewModel.mPosDetailBean.jobCategory = bundle.getString("job_type_key");
        mViewModel.mPosDetailBean.jobCategoryCn = bundle.getString("job_type_value");

    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // Relies on mJobSn having been set in initArguments; a non-empty serial loads the existing
        // post, otherwise a blank template is loaded.
        if (!AppTextHelper.isEmpty(mViewModel.mJobSn)) {
            mViewModel.loadEditData();
        } else {
            mViewModel.loadBrandNewData();
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle getLifecycle) {
        super.initLifeCycles(getLifecycle);
        // Create or update failures open a one-button dialog that cannot be cancelled by touching
        // outside or pressing back; its button closes the dialog and then the whole activity.
        mViewModel.getUpdateOrCreateJobErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                final AppBaseConfirmDialog dialog = (AppBaseConfirmDialog) new AppBaseConfirmDialog(getActivity())
                        .content(message)
                        .showAnim(new Swing())
                        .btnNum(1)
                        .btnText("确定");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                dialog.show();
            }
        });

        // Edit-mode load: the received bean becomes the working bean, and updateDataView(true)
        // also locks the name and category rows.
        mViewModel.getJobEditLiveData().observe(this, new Observer<PostJobDetailBean>() {
            @Override
            public void onChanged(PostJobDetailBean bean) {
                mViewModel.mPosDetailBean = bean;
                updateDataView(true);
            }
        });

        // New-post load: the received bean replaces the one built from the arguments, and
        // updateDataView(false) leaves name and category editable.
        mViewModel.getJobAddLiveData().observe(this, new Observer<PostJobDetailBean>() {
            @Override
            public void onChanged(PostJobDetailBean bean) {
                mViewModel.mPosDetailBean = bean;
                updateDataView(false);
                // If the loaded bean has a category, it is passed through setJobType, the same
                // call the category picker result uses.
                if (!AppTextHelper.isEmpty(mViewModel.mPosDetailBean.jobCategory)) {
                    mViewModel.setJobType(mViewModel.mPosDetailBean.jobCategory, mViewModel.mPosDetailBean.jobCategoryCn);
                }
            }
        });

        // Second step of saving: only a true value leads to updateOrCreateJob, and a false value
        // does nothing on this screen.
        mViewModel.getJobNameValidLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean valid) {
                if (valid) {
                    mViewModel.updateOrCreateJob();
                }
            }
        });

        // The posted bean is not read; the fields are filled from the view model's mPosDetailBean.
        // Because this code does not hold focus, the text watchers update the bean but do not set
        // the manual-input flag.
        mViewModel.getSalaryAvgLiveData().observe(this, new Observer<JobSalaryAvgBean>() {
            @Override
            public void onChanged(JobSalaryAvgBean salaryAvgBean) {
                mEtJobPostSalaryMin.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMin));
                mEtJobPostSalaryMax.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMax));
            }
        });

        /**
         * vip
         */
        mViewModel.getPostErrorLiveData().observe(this, new Observer<AppResponse>() {
            @Override
            public void onChanged(AppResponse appResponse) {
                // Comparing the constant with equals, instead of calling it on ExtId, avoids a
                // NullPointerException when ExtId is null.
                if (AppAccountHelper.isVipNew() && "-1".equals(appResponse.ExtId)) {
                    AppToastHelper.error(getString(R.string.zp_vip_tip_new_job));
                    ProductActivity.show(getActivity(), "jobpack");
                } else {
                    AppToastHelper.error(appResponse.Message);
                }
            }
        });
    }

    /**
     * Copies the whole working bean into the views; jobModify is true only for an existing post,
     * and the extra block that depends on it locks fields and sets up the work-area row.
     */
    private void updateDataView(boolean jobModify) {
        if (jobModify) {
            // Name and category cannot be changed when editing: the rows are disabled, the arrows
            // hidden and the text greyed on a light grey background.
            mLlJobPostJobName.setEnabled(false);
            mTvJobPostType.hideDrawableRight(true);
            mTvJobPostJobName.hideDrawableRight(true);
            mTvJobPostJobName.setBackgroundColor(Color.parseColor("#f8f8f8"));
            mTvJobPostJobName.setTextColor(Color.parseColor("#868686"));
            mLlJobPostType.setEnabled(false);
            mTvJobPostType.setBackgroundColor(Color.parseColor("#f8f8f8"));
            mTvJobPostType.setTextColor(Color.parseColor("#868686"));

            // The work-area row appears only when the city looked up from the address code
            // contains "汕头"; in that case the stored hot area fills it, otherwise the row is
            // hidden.
            String workProvince = FilterUtil.getCity(mViewModel.mPosDetailBean.mWorkAddressCode);
            mTvJobPostWorkAddress.setText(mViewModel.mPosDetailBean.mWorkPlace);
            try {
                if (workProvince != null && workProvince.contains("汕头")) {
                    mLLJobPostWorkArea.setVisibility(View.VISIBLE);
                    mTvJobPostWorkArea.setText(mViewModel.mPosDetailBean.mHotArea);
                } else {
                    mLLJobPostWorkArea.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }

        mTvJobMatching.setText(JobInfoDataProvider.getJobMatchingById(mViewModel.mPosDetailBean.Resumepipei));
        mTvJobPostJobName.setText(mViewModel.mPosDetailBean.mJobName);

        // changAutoInviteTip reads the texts of the name, education and experience views, so at
        // this point it uses whatever those views showed before this refresh.
        changAutoInviteTip();
        // With both salaries at 0 the fields keep their current text, so a blank post keeps its
        // empty inputs and hints rather than showing "0".
        if (mViewModel.mPosDetailBean.mSalaryMin > 0 || mViewModel.mPosDetailBean.mSalaryMax > 0) {
            mEtJobPostSalaryMin.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMin));
            mEtJobPostSalaryMax.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMax));
        }
        // mJobWelfare holds ids; GetKeyValueUtil turns them into the display text.
        mTvJobPostFuli.setText(new GetKeyValueUtil().getFuLiByIds(mViewModel.mPosDetailBean.mJobWelfare));
        mTvJobPostType.setText(mViewModel.mPosDetailBean.jobCategoryCn);
        mTvJobPostDesc.setText(mViewModel.mPosDetailBean.mJobDesc);


        // Education, experience and gender are stored as ints and passed as strings to the
        // JobInfoDataProvider lookups.
        mTvJobPostEducate.setText(JobInfoDataProvider.getEducationByKey(String.valueOf(mViewModel.mPosDetailBean.mJobEducate)));
        mTvJobPostWorkExpr.setText(JobInfoDataProvider.getJobWorkExprById(String.valueOf(mViewModel.mPosDetailBean.mJobWorkExpr)));
        updateCategoryTag();
        // Poster id "0" is shown as "主账号" (main account); any other id shows the stored poster
        // name.
        mTvJobPostPoster.setText("0".equals(mViewModel.mPosDetailBean.mEntPosterId) ? "主账号" : mViewModel.mPosDetailBean.mEntPosterName);
        // A sub-account cannot pick a different poster, so the poster row is locked and greyed
        // like the edit-mode fields.
        if (AppAccountHelper.isSubAccount()) {
            mLLJobPostPoster.setEnabled(false);
            mTvJobPostPoster.hideDrawableRight(true);
            mTvJobPostPoster.setBackgroundColor(Color.parseColor("#f8f8f8"));
            mTvJobPostPoster.setTextColor(Color.parseColor("#868686"));
        }
        mTvJobPostProperty.setText(mViewModel.mPosDetailBean.mJobKind);
        mTvJobPostAccommodation.setText(mViewModel.mPosDetailBean.mJobProvideHouse);
        // A head count of 0 is shown as "不限" (no limit), matching the amount picker's tip.
        mTvJobPostAmount.setText("0".equals(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount)) ? "不限" : String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount));
        // The age range is shown only when both bounds are non-zero; if either is 0 the row shows
        // "不限".
        if (mViewModel.mPosDetailBean.mJobAgeMin != 0 && mViewModel.mPosDetailBean.mJobAgeMax != 0) {
            mTvJobPostAge.setText(mViewModel.mPosDetailBean.mJobAgeMin + "岁 - " + mViewModel.mPosDetailBean.mJobAgeMax + "岁");
        } else {
            mTvJobPostAge.setText("不限");
        }
        mTvJobPostGender.setText(JobInfoDataProvider.getJobSexById(String.valueOf(mViewModel.mPosDetailBean.mJobGender)));
        mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);
        mTvJobPostSort.setText(String.valueOf(mViewModel.mPosDetailBean.mJobSort));
        mSwitchJobPostEmerge.setChecked(mViewModel.mPosDetailBean.mJobEmer);
        // When contact data is incomplete only the hint is set; any text already in the view stays
        // and keeps the hint from showing.
        if (mViewModel.isContactComplete()) {
            mTvJobPostContact.setText("信息已完整");
        } else {
            mTvJobPostContact.setHint("请填写信息");
        }
        // Each call switches the expandable section once, so every load result flips it from its
        // current state.
        mLlExpandContent.toggle();
    }

    /**
     * Toggles first and then reads isExpand, so the arrow and label follow the new state.
     */
    private void changeExpandView() {
        mLlExpandContent.toggle();
        if (mLlExpandContent.isExpand()) {
            mIvJobPostShrink.setRotation(0);
            mTvJobPostShrink.setText("收起");
            // Posted to the view queue so the scroll runs after the toggle is processed; scrolling
            // by the main block's height brings the newly shown section into view.
            mContentRootView.post(new Runnable() {
                @Override
                public void run() {
                    AppScrollView scrollView = mContentRootView.findViewById(R.id.sv_container);
                    scrollView.smoothScrollTo(0, mLlJobPostMain.getHeight());
                }
            });
        } else {
            mIvJobPostShrink.setRotation(180);
            mTvJobPostShrink.setText("展开");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.job_post_complete_fragment2;
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    /**
     * A single handler for all row clicks; it branches on the view id.
     */
    @OnClick({R.id.ll_job_post_work_area, R.id.tv_job_post_pick_salary, R.id.ll_job_post_shrink, R.id.ll_job_post_desc, R.id.ll_resume_matching, R.id.ll_job_post_fuli, R.id.ll_job_post_work_address,
            R.id.ll_job_post_type, R.id.ll_job_post_poster, R.id.ll_job_post_amount, R.id.ll_job_post_accommodation, R.id.ll_job_post_property, R.id.ll_job_post_age,
            R.id.ll_job_post_gender, R.id.ll_job_post_educate, R.id.ll_job_post_work_expr, R.id.ll_job_post_department, R.id.ll_job_post_job_name, R.id.ll_job_post_sort, R.id.ll_job_confirm,
            R.id.ll_job_post_contactt, R.id.ll_job_tag
    })
    public void onViewClicked(View view) {
        // Each case either opens a picker dialog that writes straight to the bean and view, or
        // launches a screen with a request code handled in onActivityResult.
        switch (view.getId()) {
            case R.id.ll_job_post_job_name:
                // The picker gets the current category and name, and its result may change both of
                // them.
                PostJobPickNameActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_NAME, mViewModel.mPosDetailBean.jobCategory, mViewModel.mPosDetailBean.mJobName, false);
                break;
            case R.id.ll_job_post_type:
                PostJobPickTypeActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_TYPE, mViewModel.mPosDetailBean.jobCategory, mViewModel.mPosDetailBean.jobCategoryCn);
                break;
            case R.id.ll_job_post_desc:
                // A category is required before the description can be edited; this early return
                // also skips the keyboard hiding and focus move at the end of the method.
                if (AppTextHelper.isEmpty(mViewModel.mPosDetailBean.jobCategoryCn)) {
                    AppToastHelper.show("请选择职位类别");
                    return;
                }
                //跳转到职位描述编辑
                RecruitJobDescriptionModifyActivity2.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_DESC, mViewModel.mPosDetailBean);
                break;
            case R.id.ll_job_post_fuli:
                PostJobPickWelfareActivity.show(this, mViewModel.mPosDetailBean.mJobWelfare, ARGUMENT_INT_REQUEST_CODE_WELFARE);
                break;
            case R.id.ll_job_tag:
                // The tag screen gets the current tag string and category; its result is handled
                // in the ARGUMENT_INT_REQUEST_CODE_JOB_TAG case.
                AnalysisTagActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_TAG, mViewModel.mPosDetailBean.jobCategoryTag, mViewModel.mPosDetailBean.jobCategory);
                break;
            case R.id.ll_job_post_shrink:
                changeExpandView();
                break;
            // Braces scope each case's local picker variable so the same name can be reused in
            // later cases.
            case R.id.tv_job_post_pick_salary: {
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                // The wheel opens at the stored salary id; the display name is left empty because
                // only the id is used to find the selection.
                DataInfo selectInfo = new DataInfo(mViewModel.mSalaryId, "");
                appWheelPickerDialog.setDataInfo(selectInfo);
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getJobInfoSalary());
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // A salary chosen from the list counts as manual input whether or not a
                        // field has focus, since the focus-gated watcher would not set the flag
                        // for these setText calls.
                        mViewModel.setIsSalaryManualInput(true);
                        mViewModel.mSalaryId = dataInfo.getId();
                        // The chosen range id is turned into min and max numbers through
                        // JobInfoDataProvider, and both fields are then set to show them.
                        mViewModel.mPosDetailBean.mSalaryMin = Integer.parseInt(JobInfoDataProvider.getResumeSalaryMin(dataInfo.getId()));
                        mViewModel.mPosDetailBean.mSalaryMax = Integer.parseInt(JobInfoDataProvider.getResumeSalaryMax(dataInfo.getId()));
                        mEtJobPostSalaryMin.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMin));
                        mEtJobPostSalaryMax.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMax));
                    }
                });
                appWheelPickerDialog.showCustom();
            }
            break;
            case R.id.ll_resume_matching: {
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                // Match level is stored and preselected by id, and the view shows the item's name.
                DataInfo selectInfo = new DataInfo(mViewModel.mPosDetailBean.Resumepipei, "");
                appWheelPickerDialog.setDataInfo(selectInfo);
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getJobMatchings());
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.Resumepipei = dataInfo.getId();
                        mTvJobMatching.setText(dataInfo.getName());
                    }
                });
                appWheelPickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_property: {
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                // Job kind is preselected and stored by display name rather than id, the same
                // value written from the job_kind argument.
                DataInfo selectInfo = new DataInfo(mViewModel.mPosDetailBean.mJobKind, "");
                appWheelPickerDialog.setDataInfo(selectInfo);
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getJobPropertys());
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobKind = dataInfo.getName();
                        mTvJobPostProperty.setText(dataInfo.getName());
                    }
                });
                appWheelPickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_accommodation: {
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                // Housing is also stored and preselected by name.
                DataInfo selectInfo = new DataInfo(mViewModel.mPosDetailBean.mJobProvideHouse, "");
                appWheelPickerDialog.setDataInfo(selectInfo);
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getJobDepartment());
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobProvideHouse = dataInfo.getName();
                        mTvJobPostAccommodation.setText(dataInfo.getName());
                    }
                });
                appWheelPickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_amount: {
                AppRangeSinglePickerDialog appRangeSinglePickerDialog = new AppRangeSinglePickerDialog(getActivity());
                appRangeSinglePickerDialog.setRangeList(JobInfoDataProvider.getJobPeopleCounts());
                // The range picker starts at the current head count and is capped at 100; its tip
                // says 0 means no limit.
                appRangeSinglePickerDialog.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount), "100");
                appRangeSinglePickerDialog.setTitle("选择招聘人数");
                appRangeSinglePickerDialog.setTip("0为不限，最大值为100");
                appRangeSinglePickerDialog.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo dataInfo) {
                        // The bean is updated only for a numeric choice, but the view text is set
                        // either way; "0" is shown as "不限".
                        if (AppNumberHelper.isNumberDecimal(dataInfo.getName())) {
                            mViewModel.mPosDetailBean.mJobPeopleCount = Integer.parseInt(dataInfo.getName());
                        }
                        mTvJobPostAmount.setText("0".equals(dataInfo.getName()) ? "不限" : dataInfo.getName());
                    }
                });
                appRangeSinglePickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_age: {
                AppRangePickerDialog appRangePickerDialog = new AppRangePickerDialog(getActivity());
                appRangePickerDialog.setRangeList(JobInfoDataProvider.getAges());
                // The picker starts from the stored bounds; 0 bounds from a blank post are passed
                // as "0".
                appRangePickerDialog.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobAgeMin), String.valueOf(mViewModel.mPosDetailBean.mJobAgeMax));
                appRangePickerDialog.setTitle("选择年龄");
                appRangePickerDialog.setSelectListener(new AppRangePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo minDataInfo, DataInfo maxDataInfo) {
                        mViewModel.mPosDetailBean.mJobAgeMin = Integer.parseInt(minDataInfo.getName());
                        mViewModel.mPosDetailBean.mJobAgeMax = Integer.parseInt(maxDataInfo.getName());
                        // Picking exactly 16 to 60 is shown as "不限", but 16 and 60 are still
                        // stored, so the bean keeps the numbers rather than zeros.
                        if ("16".equals(minDataInfo.getName()) && "60".equals(maxDataInfo.getName())) {
                            mTvJobPostAge.setText("不限");
                        } else {
                            mTvJobPostAge.setText(minDataInfo.getName() + "岁 - " + maxDataInfo.getName() + "岁");
                        }
                    }
                });
                appRangePickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_gender: {
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                // The int gender is turned into a string to preselect the wheel by id, and the
                // chosen id is parsed back into an int.
                DataInfo selectInfo = new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobGender), "");
                appWheelPickerDialog.setDataInfo(selectInfo);
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getResumeInfoAllSexs());
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobGender = Integer.parseInt(dataInfo.getId());
                        mTvJobPostGender.setText(dataInfo.getName());
                    }
                });
                appWheelPickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_educate: {
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                DataInfo selectInfo = new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobEducate), "");
                appWheelPickerDialog.setDataInfo(selectInfo);
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getJobInfoEducations());
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobEducate = Integer.parseInt(dataInfo.getId());
                        mTvJobPostEducate.setText(dataInfo.getName());
                        // Education and experience feed the auto-invite sentence, so that sentence
                        // is rebuilt after either of them changes.
                        changAutoInviteTip();
                    }
                });
                appWheelPickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_work_expr: {
                AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                DataInfo selectInfo = new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobWorkExpr), "");
                appWheelPickerDialog.setDataInfo(selectInfo);
                appWheelPickerDialog.setDataInfos(JobInfoDataProvider.getJobWorkExperience());
                appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobWorkExpr = Integer.parseInt(dataInfo.getId());
                        mTvJobPostWorkExpr.setText(dataInfo.getName());
                        changAutoInviteTip();
                    }
                });
                appWheelPickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_poster:
                // The chosen account comes back as a DirectAccount under "direct_account" and
                // replaces the poster and part of the contact data.
                SelectAccountActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_POSTER);
                break;
            case R.id.ll_job_post_work_address:
                // Address and department screens are launched with the inherited mFragment, so
                // their results come back through this fragment's onActivityResult.
                AddressListActivity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS);
                break;
            case R.id.ll_job_post_department:
                DepartmentListAcitvity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT);
                break;
            case R.id.ll_job_post_contactt:
                // The contact screen gets a snapshot of the poster id and all contact fields; only
                // the values it returns are copied back into the bean.
                JobContactBean jobContactBean = new JobContactBean(mViewModel.mPosDetailBean.mEntPosterId, mViewModel.mPosDetailBean.mJobContactPhone, mViewModel.mPosDetailBean.mJobContactPeople,
                        mViewModel.mPosDetailBean.mJobContactAddress, mViewModel.mPosDetailBean.mJobContactFax, mViewModel.mPosDetailBean.mJobContactEmail, mViewModel.mPosDetailBean.mBusWay, mViewModel.mPosDetailBean.mHideAddressWhenPublishJob);
                JobContactEditActivity.show(this, jobContactBean, ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT);
                break;
            case R.id.ll_job_post_sort: {
                AppRangeSinglePickerDialog appRangeSinglePickerDialog = new AppRangeSinglePickerDialog(getActivity());
                appRangeSinglePickerDialog.setRangeList(JobInfoDataProvider.getSorts());
                // Sort order can go up to 999; the tip says a larger number shows the post
                // earlier.
                appRangeSinglePickerDialog.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobSort), "999");
                appRangeSinglePickerDialog.setTitle("选择显示顺序");
                appRangeSinglePickerDialog.setTip("数值越大显示越靠前");
                appRangeSinglePickerDialog.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobSort = Integer.parseInt(dataInfo.getName());
                        mTvJobPostSort.setText(dataInfo.getName());
                    }
                });
                appRangeSinglePickerDialog.showCustom();
            }
            break;
            case R.id.ll_job_post_work_area:
                // The area search is tied to the current work city and cannot switch city, so the
                // chosen hot area always belongs to the selected address.
                EmpRequestParams params = new EmpRequestParams();
                params.setWorkCity(mViewModel.mPosDetailBean.mWorkAddressCode);
                params.setCanChangeCity(false);
                SearchHopeJobAreaActivity.show(this, ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA, params);
                break;
            default:
                break;
        }
        // Run after every case except the description guard: the keyboard closes and focus moves
        // to the hidden frame, which blurs the salary fields and applies their range correction.
        AppSystemHelper.hideSoftKeyboard(getContext(), mEtJobPostSalaryMin);
        mFlFocusMin.requestFocus();
    }


    /**
     * Results are applied only when the launched screen returned RESULT_OK with extras; cancelled
     * or empty results leave the bean and views unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data.getExtras() == null) {
            return;
        }
        switch (requestCode) {
            case ARGUMENT_INT_REQUEST_CODE_JOB_TYPE:
                //请求类别 id value
                String typeId = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE);
                String typeValue = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME);
                if (!AppTextHelper.isEmpty(typeId)) {
                    mViewModel.setJobType(typeId, typeValue);
                    mTvJobPostType.setText(typeValue);
                }
                break;
            case ARGUMENT_INT_REQUEST_CODE_JOB_NAME:
                // The name screen returns the name and may also return a category; the name is
                // always applied, even if empty, while the category is applied only when an id is
                // present.
                typeId = data.getExtras().getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE);
                typeValue = data.getExtras().getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE_VALUE);
                String jobNameValue = data.getExtras().getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME);
                mViewModel.mPosDetailBean.mJobName = jobNameValue;
                mTvJobPostJobName.setText(jobNameValue);
                // The name appears in the auto-invite sentence, so it is rebuilt here.
                changAutoInviteTip();
                if (!AppTextHelper.isEmpty(typeId)) {
                    mViewModel.setJobType(typeId, typeValue);
                    mTvJobPostType.setText(typeValue);
                }
                break;
            case ARGUMENT_INT_REQUEST_CODE_WELFARE:
                // Welfare ids go to the bean, while the display text from the result is shown
                // as-is, with no lookup through GetKeyValueUtil.
                String fulIids = data.getExtras().getString("welfare_list_result_code");
                String fuliValue = data.getExtras().getString("welfare_list_result_value");
                mViewModel.mPosDetailBean.mJobWelfare = fulIids;
                mTvJobPostFuli.setText(fuliValue);
                break;
            case ARGUMENT_INT_REQUEST_CODE_JOB_DESC:
                // The description editor returns its text under "result", and that replaces
                // mJobDesc whole.
                mViewModel.mPosDetailBean.mJobDesc = data.getExtras().getString("result");
                mTvJobPostDesc.setText(mViewModel.mPosDetailBean.mJobDesc);
                break;

            case ARGUMENT_INT_REQUEST_CODE_JOB_POSTER:
                DirectAccount directAccount = (DirectAccount) data.getSerializableExtra("direct_account");
                // The poster's id is stored, and id "0" is labelled as the main account instead of
                // a contact name.
                mViewModel.mPosDetailBean.mEntPosterId = directAccount.getId();

                if (directAccount.getId().equals("0")) {
                    mViewModel.mPosDetailBean.mEntPosterName = "主账号";
                    mTvJobPostPoster.setText("主账号");
                } else {
                    mViewModel.mPosDetailBean.mEntPosterName = directAccount.getEntContactPeople();
                    mTvJobPostPoster.setText(directAccount.getEntContactPeople());
                }

                //姓名
                mViewModel.mPosDetailBean.mJobContactPeople = directAccount.getEntContactPeople();
                //邮箱
                mViewModel.mPosDetailBean.mJobContactEmail = directAccount.getEntContactEmail();

                break;
            case ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS:
                // A new work address clears the hot area, because the old area belongs to the
                // previous city. The area row is then shown only if the address text contains
                // "汕头".
                Address address = ((Address) data.getExtras().getSerializable(AddressListActivity.ARGUMENT_CLASS_ADDRESS));
                mViewModel.mPosDetailBean.mWorkAddressCode = address.getAddressCode();
                mViewModel.mPosDetailBean.mAddressId = address.getId();
                mTvJobPostWorkAddress.setText(address.getShowAddress());
                mTvJobPostWorkArea.setText("");
                mViewModel.mPosDetailBean.mHotArea = "";
                if (address.getShowAddress().contains("汕头")) {
                    mLLJobPostWorkArea.setVisibility(View.VISIBLE);
                } else {
                    mLLJobPostWorkArea.setVisibility(View.GONE);
                }
                break;
            case ARGUMENT_INT_REQUEST_CODE_JOB_AMOUNT:
                // Same rule as the amount picker: a non-numeric value leaves the count unchanged
                // but is still shown, and "0" is shown as "不限".
                String amount = data.getExtras().getString("blank_spaces_value");
                if (AppNumberHelper.isNumberDecimal(amount)) {
                    mViewModel.mPosDetailBean.mJobPeopleCount = Integer.parseInt(amount);
                }
                mTvJobPostAmount.setText("0".equals(amount) ? "不限" : amount);
                break;
            case ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT:
                Department department = (Department) data.getExtras().getSerializable("department");
                // Only the department name is kept in the bean.
                mViewModel.mPosDetailBean.mJobDepartment = department.getDept_Name();
                mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);
                break;
            case ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT:
                // All six returned contact fields overwrite the bean, after which the summary
                // reads "信息已完整" or "请填写信息" depending on isContactComplete.
                JobContactBean jobContactBean = (JobContactBean) data.getSerializableExtra("contact_edit");
                mViewModel.mPosDetailBean.mBusWay = jobContactBean.busway;
                mViewModel.mPosDetailBean.mJobContactAddress = jobContactBean.address;
                mViewModel.mPosDetailBean.mJobContactEmail = jobContactBean.email;
                mViewModel.mPosDetailBean.mJobContactFax = jobContactBean.fax;
                mViewModel.mPosDetailBean.mJobContactPeople = jobContactBean.people;
                mViewModel.mPosDetailBean.mJobContactPhone = jobContactBean.phone;
                if (mViewModel.isContactComplete()) {
                    mTvJobPostContact.setText("信息已完整");
                } else {
                    mTvJobPostContact.setText("请填写信息");
                }
                break;
            case ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA:
                // The area name from the search result is stored as mHotArea and shown.
                EmpRequestParams empRequestParams = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobAreaActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
                mViewModel.mPosDetailBean.mHotArea = empRequestParams.getWorkCityName();
                mTvJobPostWorkArea.setText(empRequestParams.getWorkCityName());
                break;
            case ARGUMENT_INT_REQUEST_CODE_JOB_TAG:
                // The raw tag string is stored as returned, and updateCategoryTag rebuilds the
                // visible text from it.
                mViewModel.mPosDetailBean.jobCategoryTag = data.getExtras().getString("tags");
                updateCategoryTag();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the first half of each "name|value" pair, joined by commas. Example: "A|1,B|2,C"
     * splits into three items; "A|1" gives "A", "B|2" adds ",B", and "C" has no "|" so it is
     * skipped, which leaves "A,B". An empty or null tag string clears the text.
     */
    private void updateCategoryTag() {
        String categoryTag = mViewModel.mPosDetailBean.jobCategoryTag;
        String tagValue = "";
        if (!TextUtils.isEmpty(categoryTag)) {
            String[] tags = categoryTag.split(",");
            if (tags.length > 0) {
                for (String tag : tags) {
                    String[] kvs = tag.split("\\|");
                    if (kvs.length == 2) {
                        // A comma is added only after the first kept name, so the result has no
                        // leading comma even when earlier items were skipped.
                        tagValue = TextUtils.isEmpty(tagValue) ? tagValue : tagValue + ",";
                        tagValue += kvs[0];
                    }
                }
            }
        }
        mTvJobTagDesc.setText(tagValue);
    }

    /**
     * Builds the auto-invite sentence from the current texts of the experience, education and name
     * views, not from the bean, so it shows what those views display when it is called.
     */
    public void changAutoInviteTip() {
        // The template has three %s slots, filled in order with experience, education and job
        // name.
        String jobDesc = "发布成功后自动邀请20位" + "(%s)" + "、" + "（%s)" + "的(%s)的人才投递";
        String workExpr = "无经验";

        // An empty experience view defaults to "无经验". Any other text except "无经验" gets "经验"
        // appended; for example, a view showing "X" gives "X经验".
        if (!AppTextHelper.isEmpty(mTvJobPostWorkExpr.getText().toString())) {
            if (!mTvJobPostWorkExpr.getText().toString().equals("无经验")) {
                workExpr = mTvJobPostWorkExpr.getText().toString() + "经验";
            } else {
                workExpr = mTvJobPostWorkExpr.getText().toString();
            }
        }
        String eduaction = "不限学历";

        // Empty education becomes "不限学历"; otherwise "学历" is appended to the shown text.
        if (!AppTextHelper.isEmpty(mTvJobPostEducate.getText().toString())) {
            eduaction = mTvJobPostEducate.getText().toString() + "学历";
        }
        jobDesc = String.format(jobDesc, workExpr, eduaction, mTvJobPostJobName.getText().toString());
        // The formatted sentence and the keywords "20", experience, education and name go to
        // SpanableHelper.setBlueKeyWord, and its result becomes the invite text.
        mTvActionAutoInvite.setText(SpanableHelper.setBlueKeyWord(jobDesc, "20", workExpr, eduaction, mTvJobPostJobName.getText().toString()));
    }
}
