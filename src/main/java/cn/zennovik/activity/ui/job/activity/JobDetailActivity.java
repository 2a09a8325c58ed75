package cn.zennovik.activity.ui.job.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;

/**
 * A job's detail (职位详情).
 */
public class JobDetailActivity extends AppTitlePageActivity {

    public static final String ARGUMENT_CLASS_RECRUIT_ITEM = "argument_class_recruit_item";

    public static void show(Context context, RecruitItemBean item) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RECRUIT_ITEM, item);
        context.startActivity(intent);
    }

    public static void show(Fragment fragment, RecruitItemBean item) {
        Intent intent = new Intent(fragment.getContext(), JobDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RECRUIT_ITEM, item);
        fragment.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "职位详情";
    }
}
