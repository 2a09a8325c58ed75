/*
 * Opens the targeting screen of a brand ad from a fragment and expects a result. show() puts the
 * current LaunchStrategyBean into the intent and starts this activity with the caller's request
 * code. getFragment() hands mBundle to LaunchStrategyFragment, which does the editing.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.attracttalent.bean.LaunchStrategyBean;
import cn.zennovik.activity.ui.attracttalent.fragment.LaunchStrategyFragment;

/**
 * Hosts {@link LaunchStrategyFragment} (投放人群); the targeting chosen so far (may be null) comes
 * in {@link #ARGUMENT_CLASS_CHAT_REQUEST_PARAMS}; the result carries "Launch_Strategy".
 */
public class LaunchStrategyActivity extends BaseDetailActivity {

    /**
     * Key of the serializable bean extra; a null bean is stored under it as a null extra, so
     * whatever reads it must cope with null.
     */
    public static final String ARGUMENT_CLASS_CHAT_REQUEST_PARAMS = "argument_class_chat_request_params";

    public static void show(Fragment fragment, int requestCode, LaunchStrategyBean strategyBean) {
        Intent intent = new Intent(fragment.getContext(), LaunchStrategyActivity.class);
        intent.putExtra(ARGUMENT_CLASS_CHAT_REQUEST_PARAMS, strategyBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        setTitle("投放人群");
    }

    @Override
    public Fragment getFragment() {
        return LaunchStrategyFragment.newInstance(mBundle);
    }
}
