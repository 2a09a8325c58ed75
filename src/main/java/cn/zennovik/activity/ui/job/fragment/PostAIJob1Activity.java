package cn.zennovik.activity.ui.job.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Step 1 of AI-assisted job posting; the posting entry only opens it.
 */
public class PostAIJob1Activity extends AppTitlePageActivity {

    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), PostAIJob1Activity.class));
    }

    @Override
    protected String getPageTitle() {
        return "智能发布";
    }
}
