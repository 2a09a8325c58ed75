package cn.zennovik.activity.ui.search.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.R;
import cn.stzp.framework.base.BaseDetailActivity;
import cn.stzp.framework.base.EntRequestParams;
import cn.zennovik.activity.ui.home.home.fragment.HomeSearchResumeTabFragment;

/**
 * Talent search results (搜索结果): the résumés found for the given {@link EntRequestParams}; a row
 * opens the résumé.
 */
public class SearchResultListActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_ENT_REQUEST_PARAMS = HomeSearchResumeTabFragment.ARGUMENT_ENT_PARAMS;

    public static void show(Context context, EntRequestParams params) {
        Intent intent = new Intent(context, SearchResultListActivity.class);
        intent.putExtra(ARGUMENT_CLASS_ENT_REQUEST_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        setTitle("搜索结果");
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new ResultFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    /** The home pages' résumé list, under the page's title bar. */
    public static class ResultFragment extends HomeSearchResumeTabFragment {
        @Override
        protected int getTitleId() {
            return R.layout.app_base_title;
        }
    }
}
