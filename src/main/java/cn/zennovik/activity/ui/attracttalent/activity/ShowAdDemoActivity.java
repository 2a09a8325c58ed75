/*
 * Page of recruiting-ad examples: show() starts it from a fragment as a plain activity with no
 * extras and no result expected, and getPageTitle supplies its title.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Examples of recruiting ads (广告示例).
 */
public class ShowAdDemoActivity extends AppTitlePageActivity {

    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), ShowAdDemoActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "广告示例";
    }
}
