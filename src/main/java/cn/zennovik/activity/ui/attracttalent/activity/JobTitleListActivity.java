/*
 * Lists the jobs the view model loads, by name, and returns the job picked. initData asks for the
 * list, the observer keeps the beans and shows their names in the same order, and onItemPicked
 * returns the bean at the picked position under RESULT_JOB_TITLE.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.attracttalent.bean.JobTitleBean;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;

/**
 * Picks the job an ad promotes among the jobs in recruitment; the result carries "JobTitle"
 * ({@link JobTitleBean}).
 */
public class JobTitleListActivity extends BasePickListActivity<AttractTalentViewModel> {

    public static final String RESULT_JOB_TITLE = "JobTitle";

    private List<JobTitleBean> mJobs = new ArrayList<>();

    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), JobTitleListActivity.class), requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择推广职位";
    }

    @Override
    protected boolean isMultipleChoice() {
        return false;
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The beans are kept in the order of the names, so a picked position indexes the same job
        // in mJobs.
        mViewModel.getJobTitleLiveData().observe(this, jobs -> {
            mJobs = jobs;
            List<String> names = new ArrayList<>();
            for (JobTitleBean job : jobs) {
                names.add(job.getJobName());
            }
            setItems(names, null);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The result arrives through getJobTitleLiveData.
        mViewModel.getAdJobList();
    }

    @Override
    protected void onItemPicked(int position) {
        Intent data = new Intent();
        // The whole bean is returned, not only the name shown in the row.
        data.putExtra(RESULT_JOB_TITLE, mJobs.get(position));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
