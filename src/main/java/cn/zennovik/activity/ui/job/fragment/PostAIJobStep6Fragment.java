/*
 * Shows the last AI posting step: a read-only summary of the job form received from step 5, with
 * 发布 in the title bar. Publishing runs in two stages, the view model's check and then
 * updateOrCreateJob once the check reports valid. Going back returns the form to the caller as an
 * OK result, and failures are split between a create/update error path and a post error path.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.PostJobSuccessActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;
import cn.zennovik.activity.ui.personal.activity.ProductActivity;
import cn.zennovik.activity.util.AppAccountHelper;

/** AI posting step 6: the job's summary; "发布" publishes as full-time step 2 does; back returns the job to step 5. */
public class PostAIJobStep6Fragment extends BaseViewModelFragment<JobPostViewModel> {

    public static PostAIJobStep6Fragment newInstance(Bundle bundle) {
        PostAIJobStep6Fragment fragment = new PostAIJobStep6Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.post_ai_job_step6_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText("发布");
        // Starts publishing with the check only; creating the job waits for the valid result
        // observed in initLifeCycles.
        mRightTitle.setOnClickListener(v -> mViewModel.check());
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Sets RESULT_OK with the form under the shared key before the default back handling runs,
        // so the caller gets the form back.
        getActivity().setResult(Activity.RESULT_OK, new Intent()
                .putExtra(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN, mViewModel.mPosDetailBean));
        return super.onTurnBack();
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        super.initArguments(arguments);
        PostJobDetailBean bean = (PostJobDetailBean) arguments.getSerializable(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN);
        // The view model now works on the form from the arguments; the summary below is built once
        // here and not refreshed, showing e.g. a people count of 0 as 不限 and 3 as 3, with gender
        // looked up by its numeric id as a string.
        mViewModel.mPosDetailBean = bean;
        ((TextView) $(R.id.tv_ai_job_summary)).setText("职位名称：" + bean.mJobName
                + "\n职位类别：" + bean.jobCategoryCn
                + "\n薪资范围：" + bean.mSalaryMin + " - " + bean.mSalaryMax + "元/月"
                + "\n工作地点：" + bean.mWorkPlace
                + "\n招聘人数：" + (bean.mJobPeopleCount == 0 ? "不限" : String.valueOf(bean.mJobPeopleCount))
                + "\n性别要求：" + JobInfoDataProvider.getJobSexById(String.valueOf(bean.mJobGender))
                + "\n急聘：" + (bean.mJobEmer ? "是" : "否"));
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Only a passing check publishes; a failed check does nothing here.
        mViewModel.getJobNameValidLiveData().observe(this, valid -> {
            if (valid) {
                mViewModel.updateOrCreateJob();
            }
        });
        mViewModel.getUpdateOrCreateJobErrorLiveData().observe(this, message -> {
            // On this error path, accounts where isVipNew is true go straight to the success page
            // and close this step instead of seeing the message.
            if (AppAccountHelper.isVipNew()) {
                PostJobSuccessActivity.show(getActivity());
                getActivity().finish();
                return;
            }
            final AppBaseConfirmDialog dialog = (AppBaseConfirmDialog) new AppBaseConfirmDialog(getActivity())
                    .content(message).btnNum(1).btnText("确定");
            // The dialog cannot be cancelled, so its single 确定 button is the only way out, and it
            // also closes the activity.
            dialog.setCancelable(false);
            dialog.setOnBtnClickL(() -> {
                dialog.dismiss();
                getActivity().finish();
            });
            dialog.show();
        });
        mViewModel.getPostErrorLiveData().observe(this, response -> {
            // For isVipNew accounts an ExtId of -1 shows the job-pack prompt and opens the product
            // page with jobpack; any other post error just shows the server's message.
            if (AppAccountHelper.isVipNew() && "-1".equals(response.ExtId)) {
                AppToastHelper.error(getString(R.string.zp_vip_tip_new_job));
                ProductActivity.show(getActivity(), "jobpack");
            } else {
                AppToastHelper.error(response.Message);
            }
        });
    }
}
