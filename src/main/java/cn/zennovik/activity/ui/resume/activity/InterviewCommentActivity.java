/*
 * Opens the interview comment screen for a result, packing the interview id, comment id and a
 * default state into int extras and handing mBundle to the InterviewCommentFragment it hosts.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.resume.fragment.InterviewCommentFragment;

/** Hosts {@link InterviewCommentFragment} (面试评价). */
public class InterviewCommentActivity extends BaseDetailActivity {

    public static final String ARGUMENT_INT_INTERVIEW_ID = "argument_int_interview_id";
    public static final String ARGUMENT_INT_COMMENT_ID = "argument_int_comment_id";
    public static final String ARGUMENT_INT_DEFAULT_STATE = "argument_int_default_state";

    /**
     * Started for a result, so the caller learns through requestCode when the comment screen
     * finishes.
     */
    public static void show(Activity activity, int requestCode, int interviewId, int commentId, int defaultState) {
        Intent intent = new Intent(activity, InterviewCommentActivity.class);
        intent.putExtras(arguments(interviewId, commentId, defaultState));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Package-private so other classes in this package can build the same bundle. Callers in this
     * document pass 0 as the comment id when no comment exists yet and -1 as the default state.
     */
    static Bundle arguments(int interviewId, int commentId, int defaultState) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_INT_INTERVIEW_ID, interviewId);
        bundle.putInt(ARGUMENT_INT_COMMENT_ID, commentId);
        bundle.putInt(ARGUMENT_INT_DEFAULT_STATE, defaultState);
        return bundle;
    }

    @Override
    protected void initTitle() {
        setTitle("面试评价");
    }

    @Override
    public Fragment getFragment() {
        return InterviewCommentFragment.newInstance(mBundle);
    }
}
