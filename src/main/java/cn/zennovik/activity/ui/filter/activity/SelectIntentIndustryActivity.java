/*
 * Reuses SelectIntentJobActivity with two columns and its own title. show starts it from a
 * fragment for a result and passes the job type key under ARGUMENT_SELECT_JOB_TYPE.
 */
package cn.zennovik.activity.ui.filter.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.select.activity.SelectIntentJobActivity;

/** Picks one job intent at profession level (industry → profession). */
public class SelectIntentIndustryActivity extends SelectIntentJobActivity {

    public static void show(Fragment fragment, int requestCode, String selectJobKey) {
        Intent intent = new Intent(fragment.getContext(), SelectIntentIndustryActivity.class);
        intent.putExtra(ARGUMENT_SELECT_JOB_TYPE, selectJobKey);
        // Starting from the fragment sends the result to that fragment's onActivityResult with
        // requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    protected String getPageTitle() {
        return "选择求职意向";
    }
}
