/*
 * Two launchers open the complaints page, one from any Context and one from a fragment; the class
 * otherwise only supplies its title.
 */
package cn.zennovik.activity.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The complaints the company has made. Only opened here; a page with its title.
 */
public class AppReportListActivity extends AppTitlePageActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AppReportListActivity.class);
        // A non-activity context has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK there; an activity context starts it normally.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void show(Fragment fragment) {
        // requireContext throws if the fragment is not attached.
        fragment.startActivity(new Intent(fragment.requireContext(), AppReportListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "我的举报";
    }
}
