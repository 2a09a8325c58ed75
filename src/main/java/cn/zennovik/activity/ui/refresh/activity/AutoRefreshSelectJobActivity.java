/*
 * Lets the user tick any number of jobs from the list the shared ResumeViewModel loads, then
 * returns their serial numbers and names to the calling fragment. A comma-joined serial string
 * passed in by show becomes the preselection, and when the list arrives each job whose serial is
 * in it is checked. initData starts the load, the observer fills the list, and onConfirm turns
 * checked positions back into serials and names through the two parallel lists.
 */
package cn.zennovik.activity.ui.refresh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.resume.viewmodel.ResumeViewModel;

/** Picks the jobs to refresh automatically among the jobs in recruitment. */
public class AutoRefreshSelectJobActivity extends BasePickListActivity<ResumeViewModel> {

    public static final String ARGUMENT_SELECT_JOBSNS = "job_sns";
    public static final String ARGUMENT_SELECT_JOBNAMES = "job_names";

    /**
     * Filled together from the same job map, so index i of mSns and mNames is the same job, and a
     * checked list position maps straight onto both.
     */
    private List<String> mSns = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    private List<String> mPreselected = new ArrayList<>();

    public static void show(Fragment fragment, int requestCode, String jobSns) {
        Intent intent = new Intent(fragment.getContext(), AutoRefreshSelectJobActivity.class);
        intent.putExtra(ARGUMENT_SELECT_JOBSNS, jobSns);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择刷新职位";
    }

    @Override
    protected boolean isMultipleChoice() {
        return true;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        String sns = bundle.getString(ARGUMENT_SELECT_JOBSNS);
        if (!AppTextHelper.isEmpty(sns)) {
            // Split as given with no trimming, so "12, 34" keeps " 34" and that job would not
            // match; a null or empty extra leaves the empty list and nothing is preselected.
            mPreselected = Arrays.asList(sns.split(","));
        }
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getTotalPositionBeanMutableLiveData().observe(this, jobs -> {
            mSns = jobs.keyList();
            mNames = jobs.valueList();
            List<Integer> checked = new ArrayList<>();
            // Example: preselection "12,34" against serials [34, 56, 12] gives checked positions
            // [0, 2].
            for (int i = 0; i < mSns.size(); i++) {
                if (mPreselected.contains(mSns.get(i))) {
                    checked.add(i);
                }
            }
            setItems(mNames, checked);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getTotalPositionList();
    }

    @Override
    protected void onConfirm(List<Integer> checkedPositions) {
        // An empty selection only shows a toast and keeps the page open, so a result never carries
        // an empty serial list.
        if (checkedPositions.isEmpty()) {
            AppToastHelper.show("请选择要刷新的职位");
            return;
        }
        StringBuilder sns = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Serials are joined with commas, the same form initArguments splits, while names use the
        // enumeration comma for display; positions [0, 2] over serials [A, B, C] give "A,C".
        for (Integer position : checkedPositions) {
            if (sns.length() > 0) {
                sns.append(',');
                names.append('、');
            }
            sns.append(mSns.get(position));
            names.append(mNames.get(position));
        }
        Intent data = new Intent();
        data.putExtra(ARGUMENT_SELECT_JOBSNS, sns.toString());
        data.putExtra(ARGUMENT_SELECT_JOBNAMES, names.toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
