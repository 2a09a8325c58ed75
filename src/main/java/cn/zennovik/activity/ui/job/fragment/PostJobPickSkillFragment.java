/*
 * Lets the user edit a short list of skill tags and hand it back to the calling activity as one
 * comma-separated string. The skills arrive under the "job_skill" argument and are split into
 * mSkills, and each skill is drawn as a tag view in the flow layout. Tapping a tag toggles it in
 * mDeleteInTimeList, and the delete button removes every selected tag. The add button opens a
 * text-entry screen whose answer comes back through onActivityResult. Saving joins mSkills, sets
 * RESULT_OK and finishes the activity.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.BaseTitleFragment;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostJobPickSkillFragment extends BaseTitleFragment {

    @BindView(R.id.fl_job_skill)
    FlowLayout mFlJobSkill;
    @BindView(R.id.tv_skill_delete)
    RoundTextView mTvSkillDelete;

    /**
     * Current skills in display order; each entry has a matching tag view whose view tag equals
     * its text, and this list alone is joined on save.
     */
    private List<String> mSkills = new ArrayList<>();
    /**
     * Skills currently selected for deletion; the delete button is shown only while this list is
     * non-empty.
     */
    private List<String> mDeleteInTimeList = new ArrayList<>();

    /**
     * Extra key under which the saved comma-joined skills are returned to the caller.
     */
    public final static String ARGUMENT_STRING_RESULT_SKILL = "skill_result";
    /**
     * Request code for the add-skill entry screen, matched again in onActivityResult.
     */
    public static final int ARGUMENT_INT_REQUEST_CODE_JOB_SKILL = 101;

    public static PostJobPickSkillFragment newInstance(Bundle arguments) {
        PostJobPickSkillFragment fragment = new PostJobPickSkillFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initTitleBar(View mParent) {
        super.initTitleBar(mParent);
        mRightTitle.setText("保存");
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins skills with commas, adding a separator only once result is non-empty, e.g.
                // ["Java","SQL"] gives "Java,SQL"; an empty list returns "".
                String result = "";
                for (String skill : mSkills) {
                    if (!AppTextHelper.isEmpty(result)) {
                        result = result + ",";
                    }
                    result += skill;
                }
                Intent intent = new Intent();
                intent.putExtra(ARGUMENT_STRING_RESULT_SKILL, result);
                // 设置结果，并进行传送
                getActivity().setResult(Activity.RESULT_OK, intent);
                //结束当前activity
                getActivity().finish();
            }
        });
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.job_post_pick_skill_activity;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        String jobSkill = arguments.getString("job_skill");
        if (!AppTextHelper.isEmpty(jobSkill)) {
            // "Java,SQL" becomes two skills; String.split drops trailing empty pieces, so "Java,"
            // yields one.
            String[] temp = jobSkill.split(",");
            mSkills.addAll(Arrays.asList(temp));
        }

        if (mSkills == null) {
            mSkills = new ArrayList<>();
        }

        for (String skill : mSkills) {
            generateTagView(skill, mFlJobSkill);
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Called after every tag toggle so the button tracks whether anything is selected.
     */
    private void updateDeleteView() {
        if (mDeleteInTimeList != null && mDeleteInTimeList.size() > 0) {
            mTvSkillDelete.setVisibility(View.VISIBLE);
        } else {
            mTvSkillDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a tag for the skill to the layout; clicking the tag toggles it in the delete selection.
     *
     * @param tagString  skill text, also used as the view tag
     * @param flowLayout layout the tag is added to
     */
    protected void generateTagView(String tagString, FlowLayout flowLayout) {
        // Inflated without attaching so it can be styled and wired before the explicit addView at
        // the end.
        final RoundTextView textView = (RoundTextView) LayoutInflater.from(getContext()).inflate(R.layout.resume_detail_advantage_item, flowLayout, false);

        RoundViewDelegate delegate = textView.getDelegate();
        delegate.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        delegate.setStrokeColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
        delegate.setStrokeWidth(1);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
        textView.setText(tagString);
        // The tag is the skill text, so the delete handler can find this view with
        // findViewWithTag, which returns the first view carrying that tag.
        textView.setTag(tagString);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                // Toggle: a selected tag goes back to white background with primary-colour text;
                // an unselected one becomes primary-filled with white text.
                if (mDeleteInTimeList.contains(tag)) {
                    mDeleteInTimeList.remove(tag);
                    delegate.setBackgroundColor(Color.parseColor("#ffffff"));
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
                } else {
                    mDeleteInTimeList.add(tag);
                    delegate.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                updateDeleteView();
            }
        });
        flowLayout.addView(textView);
    }

    @OnClick({R.id.tv_skill_add, R.id.tv_skill_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skill_add:
                // With five skills already present the entry screen is not opened; this is the
                // only place the limit is checked.
                if (mSkills != null && mSkills.size() >= 5) {
                    AppToastHelper.show("最多可添加5个");
                    return;
                }
                AppBlankSpaces blankSpaces = new AppBlankSpaces();
                blankSpaces.setBlankSpacesName("新增技能");
                blankSpaces.setBlankSpaceHint("不超过10个字符");
                // The entry screen limits input to ten characters and its answer arrives in
                // onActivityResult under ARGUMENT_INT_REQUEST_CODE_JOB_SKILL.
                blankSpaces.setLength(10);
                AppBlankSpacesActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_SKILL, blankSpaces);
                break;
            case R.id.tv_skill_delete:
                if (mDeleteInTimeList.size() > 0) {
                    // Each selected skill loses both its view and its list entry, keeping mSkills
                    // and the layout in step.
                    for (String tag : mDeleteInTimeList) {
                        View findView = mFlJobSkill.findViewWithTag(tag);
                        if (findView != null) {
                            mFlJobSkill.removeView(findView);
                        }
                        mSkills.remove(tag);
                    }
                }
                // Selection is cleared and the button hidden even when nothing was selected.
                mDeleteInTimeList.clear();
                mTvSkillDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Returns early when the result carries no extras.
            if (data.getExtras() == null) {
                return;
            }
            switch (requestCode) {
                case ARGUMENT_INT_REQUEST_CODE_JOB_SKILL:
                    if (data.getExtras() != null) {
                        // Empty input is ignored and a skill already in mSkills is rejected with a
                        // toast, so duplicate tags are never added from here.
                        String value = data.getExtras().getString("blank_spaces_value");
                        if (AppTextHelper.isEmpty(value)) {
                            return;
                        }
                        if (mSkills.contains(value)) {
                            AppToastHelper.show("该技能已存在");
                            return;
                        }
                        mSkills.add(value);
                        generateTagView(value, mFlJobSkill);
                    }
                    break;
            }
        }
    }
}
