/*
 * Lists hot areas for the work city in the EmpRequestParams it is given, then returns those params
 * with the chosen area written in as the work-city name. initData reads the params and asks
 * JobPostViewModel to load areas for getWorkCity(); the observer registered in initLifeCycles
 * stores each list and shows it, and onItemPicked maps a tapped position back into the stored
 * list. The same params object is sent back under the key it arrived with.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.EmpRequestParams;
import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;

/** Picks a hot area of the work city; answers the params with the area as work-city name. */
public class SearchHopeJobAreaActivity extends BasePickListActivity<JobPostViewModel> {

    /** Extra holding the {@link EmpRequestParams} (in the request and the result). */
    public static final String ARGUMENT_CLASS_EMPREQUESTPARAMS = "emp_request_params";

    /**
     * Read from the intent in initData and modified in place before it is returned.
     */
    private EmpRequestParams mParams;
    /**
     * Starts empty so it is never null before the first load arrives.
     */
    private List<String> mAreas = new ArrayList<>();

    public static void show(Fragment fragment, int requestCode, EmpRequestParams params) {
        Intent intent = new Intent(fragment.getContext(), SearchHopeJobAreaActivity.class);
        intent.putExtra(ARGUMENT_CLASS_EMPREQUESTPARAMS, params);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择热门区域";
    }

    @Override
    protected boolean isMultipleChoice() {
        // Single choice, so one tap picks the area and onItemPicked closes the page.
        return false;
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getHotAreasLiveData().observe(this, areas -> {
            // Kept so onItemPicked indexes the same list that setItems displays; a later emission
            // replaces both together.
            mAreas = areas;
            setItems(areas, null);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mParams = (EmpRequestParams) getIntent().getSerializableExtra(ARGUMENT_CLASS_EMPREQUESTPARAMS);
        // The work-city code in the params selects which hot areas are loaded.
        mViewModel.loadHotAreas(mParams.getWorkCity());
    }

    @Override
    protected void onItemPicked(int position) {
        // Only the city name is replaced, by the area name; the work-city code stays as it was
        // passed in.
        mParams.setWorkCityName(mAreas.get(position));
        setResult(RESULT_OK, new Intent().putExtra(ARGUMENT_CLASS_EMPREQUESTPARAMS, mParams));
        finish();
    }
}
