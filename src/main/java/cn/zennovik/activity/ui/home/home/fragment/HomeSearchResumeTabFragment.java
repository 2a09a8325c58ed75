/*
 * Reads request parameters and a job tab from its arguments, and if the parameters carry no job
 * categories, fills them from the tab's category. The inherited list then uses these same
 * parameters for the first page and every later page.
 */
package cn.zennovik.activity.ui.home.home.fragment;

import android.os.Bundle;

import cn.stzp.framework.base.EntRequestParams;
import cn.zennovik.activity.dao.HomeSearchJobEntity;

/**
 * A job tab of the home pager: résumés of the tab's job categories in the city, as given in the
 * arguments ("ent_params", and the tab under {@link #ARGUMENT_CLASS_HOMESEARCHJOBENTITY}).
 */
public class HomeSearchResumeTabFragment extends HomeResumeListFragment {
    public static final String ARGUMENT_CLASS_HOMESEARCHJOBENTITY = "argument_class_homesearchjobentity";
    public static final String ARGUMENT_ENT_PARAMS = "ent_params";

    /**
     * Default used when the arguments hold no EntRequestParams under ARGUMENT_ENT_PARAMS.
     */
    private EntRequestParams mRequestParams = new EntRequestParams();
    private HomeSearchJobEntity mSearchJob;

    /**
     * The bundle is expected to hold the two keys below; a missing or mistyped value leaves the
     * defaults in place.
     */
    public static HomeSearchResumeTabFragment newInstance(Bundle bundle) {
        HomeSearchResumeTabFragment fragment = new HomeSearchResumeTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        Object params = arguments.getSerializable(ARGUMENT_ENT_PARAMS);
        if (params instanceof EntRequestParams) {
            mRequestParams = (EntRequestParams) params;
        }
        Object job = arguments.getSerializable(ARGUMENT_CLASS_HOMESEARCHJOBENTITY);
        if (job instanceof HomeSearchJobEntity) {
            mSearchJob = (HomeSearchJobEntity) job;
            // Categories already present in the passed parameters win over the tab's own category.
            if (mRequestParams.getJobCategorys() == null) {
                mRequestParams.setJobCategorys(mSearchJob.getJobCategory());
            }
        }
    }

    @Override
    protected EntRequestParams getRequestParams() {
        // Returns the same object every time, so any change made to it carries into later pages.
        return mRequestParams;
    }
}
