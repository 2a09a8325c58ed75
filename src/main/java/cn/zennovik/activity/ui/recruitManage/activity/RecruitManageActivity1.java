/*
 * Opens the job management screen as a titled detail page whose body is a RecruitManageFragment,
 * started from any Context with no extras.
 */
package cn.zennovik.activity.ui.recruitManage.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.recruitManage.fragment.RecruitManageFragment;

/**
 * Hosts {@link RecruitManageFragment} (职位管理).
 */
public class RecruitManageActivity1 extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, RecruitManageActivity1.class));
    }

    @Override
    protected void initTitle() {
        setTitle("职位管理");
    }

    @Override
    public Fragment getFragment() {
        // Each call builds a new fragment with no arguments.
        return RecruitManageFragment.newInstance();
    }
}
