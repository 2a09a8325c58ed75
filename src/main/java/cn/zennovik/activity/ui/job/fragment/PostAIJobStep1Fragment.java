/*
 * Collects the core of a full-time job in the first AI posting step: name, category, monthly
 * salary range and work address, each chosen on its own screen or wheel dialog and written into
 * the view model's shared form mPosDetailBean. Picker results land in onActivityResult, and each
 * change ends in updateDataView, which redraws the four rows from that form. The next button only
 * asks the view model to check the form; step 5 opens when the job-name check reports valid, and
 * the form it returns replaces the one held here.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.jeremyliao.liveeventbus.LiveEventBus;

import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.AddressListActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickNameActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickTypeActivity;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;

/** AI posting step 1: name, category, salary and work address; "下一步" runs the publish check, then step 5. */
public class PostAIJobStep1Fragment extends BaseDetailFragment<JobPostViewModel> {

    /**
     * Request codes tell the four result sources apart in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_CODE_NEXT_STEP = 1;
    private static final int REQUEST_CODE_JOB_NAME = 8;
    private static final int REQUEST_CODE_JOB_TYPE = 9;
    private static final int REQUEST_CODE_JOB_ADDRESS = 12;

    private TextView mTvName;
    private TextView mTvType;
    private TextView mTvSalary;
    private TextView mTvAddress;

    public static PostAIJobStep1Fragment newInstance(Bundle bundle) {
        PostAIJobStep1Fragment fragment = new PostAIJobStep1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.post_ai_job_step1_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvName = $(R.id.tv_ai_job_name);
        mTvType = $(R.id.tv_ai_job_type);
        mTvSalary = $(R.id.tv_ai_job_salary);
        mTvAddress = $(R.id.tv_ai_job_address);
        // Both pickers get the form's current values; their results return under
        // REQUEST_CODE_JOB_NAME and REQUEST_CODE_JOB_TYPE.
        mTvName.setOnClickListener(v -> PostJobPickNameActivity.show(this, REQUEST_CODE_JOB_NAME,
                mViewModel.mPosDetailBean.jobCategory, mViewModel.mPosDetailBean.mJobName, false));
        mTvType.setOnClickListener(v -> PostJobPickTypeActivity.show(this, REQUEST_CODE_JOB_TYPE,
                mViewModel.mPosDetailBean.jobCategory, mViewModel.mPosDetailBean.jobCategoryCn));
        mTvSalary.setOnClickListener(v -> {
            AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
            // Preselects the wheel at the salary id picked last time, which the view model keeps
            // apart from the min and max.
            dialog.setDataInfo(new DataInfo(mViewModel.mSalaryId, ""));
            dialog.setDataInfos(JobInfoDataProvider.getJobInfoSalary());
            dialog.setOnDataInfoSelectListener(dataInfo -> {
                mViewModel.setIsSalaryManualInput(true);
                mViewModel.mSalaryId = dataInfo.getId();
                // The provider gives min and max for the chosen id as strings, which must be
                // decimal integers or parseInt throws; the rows are redrawn straight after.
                mViewModel.mPosDetailBean.mSalaryMin = Integer.parseInt(JobInfoDataProvider.getResumeSalaryMin(dataInfo.getId()));
                mViewModel.mPosDetailBean.mSalaryMax = Integer.parseInt(JobInfoDataProvider.getResumeSalaryMax(dataInfo.getId()));
                updateDataView();
            });
            dialog.showCustom();
        });
        mTvAddress.setOnClickListener(v -> AddressListActivity.show(this, REQUEST_CODE_JOB_ADDRESS));
        // Only triggers the check; moving on waits for the job-name-valid observer in
        // initLifeCycles.
        $(R.id.tv_ai_job_next).setOnClickListener(v -> mViewModel.check());
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        // Sets the kind to the full-time display name 全职 once, when the arguments arrive, so the
        // form starts as a full-time job.
        mViewModel.mPosDetailBean.mJobKind = PostJobDetailBean.JobKind.FULL_TIME.value();
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getJobAddLiveData().observe(this, bean -> updateDataView());
        mViewModel.getSalaryAvgLiveData().observe(this, avg -> updateDataView());
        // A true result from the view model's check opens step 5 with the current form; a false
        // result leaves the user on this step.
        mViewModel.getJobNameValidLiveData().observe(this, valid -> {
            if (valid) {
                PostAIJob5Activity.show(this, REQUEST_CODE_NEXT_STEP, mViewModel.mPosDetailBean);
            }
        });
        // Any EVENT_ADD_JOB on the event bus closes the activity hosting this step, so the flow
        // does not come back here after a job is added.
        LiveEventBus.get(JobPostViewModel.EVENT_ADD_JOB, Object.class).observe(this, sn -> getActivity().finish());
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // Loads starting data for a new job through the view model; the observers above redraw the
        // rows whenever jobAdd or salaryAvg data is posted.
        mViewModel.loadBrandNewData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or results without data leave the form unchanged and skip the redraw.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        PostJobDetailBean bean = mViewModel.mPosDetailBean;
        if (requestCode == REQUEST_CODE_JOB_NAME) {
            bean.mJobName = data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME);
            // The name picker may also return a category; only a non-empty one replaces the
            // current category through setJobType.
            String type = data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE);
            if (!AppTextHelper.isEmpty(type)) {
                mViewModel.setJobType(type, data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE_VALUE));
            }
        } else if (requestCode == REQUEST_CODE_JOB_TYPE) {
            mViewModel.setJobType(data.getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE),
                    data.getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME));
        } else if (requestCode == REQUEST_CODE_JOB_ADDRESS) {
            Address address = (Address) data.getSerializableExtra(AddressListActivity.ARGUMENT_CLASS_ADDRESS);
            bean.mWorkAddressCode = address.getAddressCode();
            bean.mAddressId = address.getId();
            bean.mWorkPlace = address.getShowAddress();
        } else if (requestCode == REQUEST_CODE_NEXT_STEP) {
            // Replaces the whole form with the one step 5 returns, since edits made there reach
            // this step only through this extra.
            mViewModel.mPosDetailBean = (PostJobDetailBean) data.getSerializableExtra(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN);
        }
        updateDataView();
    }

    private void updateDataView() {
        PostJobDetailBean bean = mViewModel.mPosDetailBean;
        mTvName.setText(AppTextHelper.isEmpty(bean.mJobName) ? "" : "职位名称：" + bean.mJobName);
        mTvType.setText(AppTextHelper.isEmpty(bean.jobCategoryCn) ? "" : "职位类别：" + bean.jobCategoryCn);
        // The salary row appears only when max > 0; e.g. min 3000 and max 5000 give 薪资范围：3000 -
        // 5000元/月, while max 0 leaves it blank.
        mTvSalary.setText(bean.mSalaryMax > 0 ? "薪资范围：" + bean.mSalaryMin + " - " + bean.mSalaryMax + "元/月" : "");
        mTvAddress.setText(AppTextHelper.isEmpty(bean.mWorkPlace) ? "" : "工作地点：" + bean.mWorkPlace);
    }
}
