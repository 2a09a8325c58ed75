package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.EmpRequestParams;
import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Picks a hot area (district) within the work city; the job forms only open it.
 */
public class SearchHopeJobAreaActivity extends AppTitlePageActivity {

    /** Extra holding the {@link EmpRequestParams} (in the request and the result). */
    public static final String ARGUMENT_CLASS_EMPREQUESTPARAMS = "emp_request_params";

    public static void show(Fragment fragment, int requestCode, EmpRequestParams params) {
        Intent intent = new Intent(fragment.getContext(), SearchHopeJobAreaActivity.class);
        intent.putExtra(ARGUMENT_CLASS_EMPREQUESTPARAMS, params);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择热门区域";
    }
}
