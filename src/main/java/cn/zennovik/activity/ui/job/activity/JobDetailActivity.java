/*
 * Fetches one job from UrlHelper.JOB_INFO with Action edit and the item's JobSn, then adds one
 * labelled row per field through addRow. No row is added until the answer arrives, and a failed
 * answer leaves only a toast.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.activity.AppDetailPageActivity;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * A job's detail (职位详情): the job of the given item as JOB_INFO holds it.
 */
public class JobDetailActivity extends AppDetailPageActivity {

    public static final String ARGUMENT_CLASS_RECRUIT_ITEM = "argument_class_recruit_item";

    /**
     * Both launchers put the item under the same key; this one uses the context's startActivity,
     * the other the fragment's.
     */
    public static void show(Context context, RecruitItemBean item) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RECRUIT_ITEM, item);
        context.startActivity(intent);
    }

    public static void show(Fragment fragment, RecruitItemBean item) {
        Intent intent = new Intent(fragment.getContext(), JobDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RECRUIT_ITEM, item);
        fragment.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "职位详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item must have been put there by one of the show methods; its JobSN is the only
        // field used.
        RecruitItemBean item = (RecruitItemBean) getIntent().getSerializableExtra(ARGUMENT_CLASS_RECRUIT_ITEM);
        OkHttpUtils.get()
                .url(UrlHelper.JOB_INFO)
                .addParams("Action", "edit")
                .addParams("JobSn", item.getJobSN())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<PostJobDetailBean>>() {
                    @Override
                    public void onResponse(AppResponse<PostJobDetailBean> response, int id) {
                        if (response == null || !response.isSuccessCode()) {
                            AppToastHelper.error(response == null ? "获取职位信息失败" : response.Message);
                            return;
                        }
                        PostJobDetailBean job = response.Data;
                        addRow("职位名称", job.mJobName);
                        addRow("职位类别", job.jobCategoryCn);
                        // A positive mSalaryMax gives a range (min 5000, max 8000 gives
                        // "5000-8000元"). Otherwise a positive part-time salary gives one amount
                        // (150 gives "150元"), and with both 0 the row reads 面议.
                        addRow("薪资", job.mSalaryMax > 0 ? job.mSalaryMin + "-" + job.mSalaryMax + "元"
                                : job.mPartJobSalary > 0 ? job.mPartJobSalary + "元" : "面议");
                        addRow("工作地点", job.mWorkPlace);
                        // The numeric codes are turned into strings to look up their labels, so
                        // code 3 is looked up as "3".
                        addRow("学历要求", JobInfoDataProvider.getEducationByKey(String.valueOf(job.mJobEducate)));
                        addRow("经验要求", JobInfoDataProvider.getJobWorkExprById(String.valueOf(job.mJobWorkExpr)));
                        addRow("职位描述", job.mJobDesc);
                        // Contact name and phone share one row, joined by a space.
                        addRow("联系人", job.mJobContactPeople + " " + job.mJobContactPhone);
                    }
                });
    }
}
