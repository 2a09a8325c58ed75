/*
 * Shows the job-posting entry screen with a highlighted tip and three choices: full-time,
 * part-time and AI-assisted posting. Each choice first passes a sub-account permission check in
 * onViewClicked, then hands off to another screen. Full-time and AI open their activities
 * directly. Part-time opens a name picker for a result, and onActivityResult turns the returned
 * name into the part-time edit screen. The job name and type fields carry state from the click to
 * that result callback.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.PostFullJobEditActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickNameActivity;
import cn.zennovik.activity.ui.job.activity.PostJobStep1Activity;
import cn.zennovik.activity.ui.job.activity.PostPartJobEditActivity;
import cn.zennovik.activity.ui.job.activity.PostPartJobPickNameActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;

public class PostNewJobFragment extends BaseViewModelFragment<JobPostViewModel> {

    @BindView(R.id.tv_job_post_tip)
    TextView mTvJobPostTip;

    /**
     * Always attaches an empty Bundle, so getArguments on the new fragment returns a bundle with
     * no keys rather than null.
     */
    public static PostNewJobFragment newInstance() {
        Bundle arguments = new Bundle();

        PostNewJobFragment fragment = new PostNewJobFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.job_post_fragment;
    }

    @Override
    protected void initTitleBar(View v) {
        // The base setup runs first, and then the divider line inside the title view v is hidden.
        // v must contain a v_title_line view, or findViewById returns null and the call throws.
        super.initTitleBar(v);
        v.findViewById(R.id.v_title_line).setVisibility(View.GONE);
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        // setBlueKeyWord gets the whole tip and a phrase copied word for word from inside it. The
        // tip holds an explicit line break before its second part.
        mTvJobPostTip.setText(SpanableHelper.setBlueKeyWord("发布后 主动刷新、发起聊天、推广职位 \n 招聘效果才会更好",
            "主动刷新、发起聊天、推广职位"));
    }

    @OnClick({ R.id.iv_job_post_fulltime, R.id.iv_job_post_parttime, R.id.ll_job_post_ai})
    public void onViewClicked(View view) {
        // The check runs before the switch, so a sub-account without publish rights gets an error
        // toast and no screen opens. For main accounts, && short-circuits and getAccountInfo is
        // never called.
        if (AppAccountHelper.isSubAccount() && !AppAccountHelper.getAccountInfo().isSubEntAllowPublishJob()) {
            AppToastHelper.error("当前子账号无发布职位权限");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_job_post_fulltime://全职
                PostJobStep1Activity.show(getActivity());
                break;
            case R.id.iv_job_post_parttime://兼职
                // Clears values left over from an earlier pick. The part-time result returns only
                // a name, which is then paired with empty type key and value instead of stale
                // ones.
                mFullJob = false;
                mJobName = "";
                mJobTypeKey = "";
                mJobTypeValue = "";
                // Sets up the picker's single text entry: its label, its hint, a 15-character
                // limit matching that hint, and an empty starting value.
                AppBlankSpaces blankSpaces = new AppBlankSpaces();
                blankSpaces.setBlankSpacesName("兼职名称");
                blankSpaces.setBlankSpaceHint("不超过15个字符");
                blankSpaces.setLength(15);
                blankSpaces.setBlankSpacesValue("");
                // Started for a result under code 9, which onActivityResult matches below.
                PostPartJobPickNameActivity.show(this, ARGUMENT_INT_REQUEST_CODE_PART_JOB_NAME, blankSpaces);
                break;
            case R.id.ll_job_post_ai:// 智能发布AI
                PostAIJob1Activity.show(this);
                break;
        }
    }

    private boolean mFullJob;
    private String mJobName;
    private String mJobTypeKey;
    private String mJobTypeValue;
    /**
     * Request codes that let onActivityResult tell which picker answered. The values only need to
     * differ from each other.
     */
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_NAME = 8;
    private static final int ARGUMENT_INT_REQUEST_CODE_PART_JOB_NAME = 9;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. An OK result without an extras bundle returns
        // early, so the getString calls below never run on a null bundle.
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() == null) {
                return;
            }
            switch (requestCode) {
                // Reads the type key, type value and name from the extras and opens the full-time
                // editor with them. getString returns null for any key the picker did not set.
                case ARGUMENT_INT_REQUEST_CODE_JOB_NAME:
                    //选择全职职位名称
                    mJobTypeKey = data.getExtras().getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE);
                    mJobTypeValue = data.getExtras().getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE_VALUE);
                    mJobName = data.getExtras().getString(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME);

                    PostFullJobEditActivity
                            .addJob(getContext(), PostJobDetailBean.JobKind.FULL_TIME.value(), mJobName, mJobTypeKey, mJobTypeValue);
                    break;
                case ARGUMENT_INT_REQUEST_CODE_PART_JOB_NAME:
                    //选择兼职职位名称
                    mJobName = data.getExtras().getString("blank_spaces_value");
                    PostPartJobEditActivity
                            .addJob(getContext(), PostJobDetailBean.JobKind.PART_TIME.value(), mJobName, mJobTypeKey, mJobTypeValue);
                    break;
                default:
                    break;
            }
        }
    }

}
