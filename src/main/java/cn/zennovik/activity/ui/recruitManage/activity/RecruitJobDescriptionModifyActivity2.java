/*
 * Opens the same description editor from a whole PostJobDetailBean instead of two strings. Only
 * the category name and the current description are taken from the bean. The answer comes through
 * the inherited save, under ARGUMENT_STRING_RESULT.
 */
package cn.zennovik.activity.ui.recruitManage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/**
 * The job-description editor opened with the whole job form (its category and current
 * description); answers like {@link RecruitJobDescriptionModifyActivity}.
 */
public class RecruitJobDescriptionModifyActivity2 extends RecruitJobDescriptionModifyActivity {

    public static final String ARGUMENT_CLASS_POST_JOB_DETAIL = "post_job_detail";

    public static void show(Fragment fragment, int requestCode, PostJobDetailBean bean) {
        Intent intent = new Intent(fragment.getContext(), RecruitJobDescriptionModifyActivity2.class);
        intent.putExtra(ARGUMENT_CLASS_POST_JOB_DETAIL, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        // A missing bean leaves both values null, which opens an empty editor with the generic
        // hint.
        PostJobDetailBean bean = (PostJobDetailBean) bundle.getSerializable(ARGUMENT_CLASS_POST_JOB_DETAIL);
        bindEditor(bean == null ? null : bean.jobCategoryCn, bean == null ? null : bean.mJobDesc);
    }
}
