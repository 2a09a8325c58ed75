/*
 * Opens the skill-tag editor for a result, seeded with the current skills, and leaves the editing
 * to PostJobPickSkillFragment.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.fragment.PostJobPickSkillFragment;

/**
 * Hosts the skill-tag editor; answers RESULT_OK with the skills joined by commas under
 * {@link PostJobPickSkillFragment#ARGUMENT_STRING_RESULT_SKILL}.
 */
public class PostJobPickSkillActivity extends BaseDetailActivity {

    public static final String ARGUMENT_STRING_JOB_SKILL = "job_skill";

    public static void show(Fragment fragment, String skills, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PostJobPickSkillActivity.class);
        // Carries the current skills to the editor, which answers with the comma-joined list.
        intent.putExtra(ARGUMENT_STRING_JOB_SKILL, skills);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Called after super.initTitle() so that this fixed title is applied after the base title
        // setup.
        setTitle("技能标签");
    }

    @Override
    public Fragment getFragment() {
        return PostJobPickSkillFragment.newInstance(mBundle);
    }
}
