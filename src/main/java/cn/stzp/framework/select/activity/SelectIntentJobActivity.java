/*
 * Single job picker over the industry → profession → job tree in three columns. An incoming job
 * uid that parses is checked for highlighting and its path is opened. Tapping any job returns its
 * uid as a string and its name under the two extra keys, then closes the page.
 */
package cn.stzp.framework.select.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import cn.stzp.framework.select.AppDataProvider;
import cn.stzp.framework.select.bean.JobCategory;

/** Picks one job (industry → profession → job). */
public class SelectIntentJobActivity extends SelectColumnsActivity {

    public static final String ARGUMENT_SELECT_JOB_TYPE = "select_job_type";
    public static final String ARGUMENT_SELECT_JOB_NAME = "select_job_name";

    public static void show(Fragment fragment, int requestCode, String selectJobType) {
        Intent intent = new Intent(fragment.getContext(), SelectIntentJobActivity.class);
        intent.putExtra(ARGUMENT_SELECT_JOB_TYPE, selectJobType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected List<JobCategory> getTree() {
        return AppDataProvider.getInstance().getJobSubSubCategorys();
    }

    @Override
    protected int getColumnCount() {
        return 3;
    }

    @Override
    protected String getPageTitle() {
        return "选择职位类别";
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // parseUid turns a missing, blank, "0" or non-numeric extra into null, and in that case
        // the page opens at the first industry.
        Integer uid = SelectIntentMultiJobActivity.parseUid(bundle.getString(ARGUMENT_SELECT_JOB_TYPE));
        if (uid != null) {
            mChecked.add(uid);
            // The uid is not checked against the tree; an unknown uid stays in mChecked but
            // nothing is highlighted and no path opens.
            openPathTo(uid);
        }
    }

    @Override
    protected void onLeafClick(JobCategory leaf) {
        Intent data = new Intent();
        data.putExtra(ARGUMENT_SELECT_JOB_TYPE, String.valueOf(leaf.getUid()));
        data.putExtra(ARGUMENT_SELECT_JOB_NAME, leaf.getName());
        setResult(RESULT_OK, data);
        finish();
    }
}
