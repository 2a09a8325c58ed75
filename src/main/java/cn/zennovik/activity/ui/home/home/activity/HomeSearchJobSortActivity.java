/*
 * Opens a detail screen titled 编辑职位标签 that holds a new HomeSearchJobSortFragment. show accepts any
 * Context, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as Android requires.
 */
package cn.zennovik.activity.ui.home.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.home.home.fragment.HomeSearchJobSortFragment;

/** Hosts the editor of the home page's job tabs ({@link HomeSearchJobSortFragment}). */
public class HomeSearchJobSortActivity extends BaseDetailActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, HomeSearchJobSortActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("编辑职位标签");
    }

    @Override
    public Fragment getFragment() {
        // Built with the plain constructor, so the fragment receives no arguments from this
        // activity.
        return new HomeSearchJobSortFragment();
    }
}
