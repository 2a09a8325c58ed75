package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;
import cn.zennovik.activity.ui.job.bean.JobPosterShareData;

/**
 * Sharing a job poster (职位海报).
 */
public class JobPosterShareActivity extends AppTitlePageActivity {

    public static final String ARGUMENT_CLASS_POSTER_DATA = "argument_class_poster_data";

    public static void show(Activity activity, JobPosterShareData data) {
        Intent intent = new Intent(activity, JobPosterShareActivity.class);
        intent.putExtra(ARGUMENT_CLASS_POSTER_DATA, data);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "职位海报";
    }
}
