package cn.zennovik.activity.ui.search.activity;

import android.content.Context;
import android.content.Intent;

import cn.stzp.framework.base.EntRequestParams;
import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Talent search results (搜索结果).
 */
public class SearchResultListActivity extends AppTitlePageActivity {

    public static final String ARGUMENT_CLASS_ENT_REQUEST_PARAMS = "argument_class_ent_request_params";

    public static void show(Context context, EntRequestParams params) {
        Intent intent = new Intent(context, SearchResultListActivity.class);
        intent.putExtra(ARGUMENT_CLASS_ENT_REQUEST_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "搜索结果";
    }
}
