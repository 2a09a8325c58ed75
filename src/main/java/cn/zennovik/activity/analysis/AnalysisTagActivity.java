package cn.zennovik.activity.analysis;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Picks the tags of a job for its category; the job forms only open it. A pick would answer the
 * tag string ("name|value,...") under {@link #ARGUMENT_STRING_TAGS}.
 */
public class AnalysisTagActivity extends AppTitlePageActivity {

    public static final String ARGUMENT_STRING_TAGS = "tags";
    public static final String ARGUMENT_STRING_CATEGORY = "category";

    public static void show(Fragment fragment, int requestCode, String tags, String category) {
        Intent intent = new Intent(fragment.getContext(), AnalysisTagActivity.class);
        intent.putExtra(ARGUMENT_STRING_TAGS, tags);
        intent.putExtra(ARGUMENT_STRING_CATEGORY, category);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "职位标签";
    }
}
