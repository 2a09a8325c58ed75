/*
 * Step 1 of posting a full-time job, run by an activity that sets no layout of its own: on first
 * creation it opens the name picker, and the results decide which screen comes next. If the picked
 * name came with a category id, it goes straight to PostJobStep2Activity; otherwise it opens
 * PostJobPickType2Activity with the name and goes to step 2 with the category that picker returns.
 * mJobName is saved across recreation so the first-picked name is still there when the category
 * result arrives. The activity finishes after every result except the one that opens the category
 * picker.
 */
package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.utils.AppTextHelper;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/** Step 1 of posting a full-time job: the name, then a category by suggestion for a typed name. */
public class PostJobStep1Activity extends AppCompatActivity {

    private static final int REQUEST_CODE_JOB_NAME = 1;
    private static final int REQUEST_CODE_JOB_TYPE = 2;

    private static final String STATE_JOB_NAME = "state_job_name";

    /**
     * Set from the name picker's result and reused as the job name when the category result
     * arrives.
     */
    private String mJobName;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, PostJobStep1Activity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity was recreated while a picker was open, so it only
        // restores the name and does not launch a second name picker.
        if (savedInstanceState != null) {
            mJobName = savedInstanceState.getString(STATE_JOB_NAME);
        } else {
            // Built here rather than through PostJobPickNameActivity.show, which needs a Fragment;
            // an empty category and name start a blank pick.
            Intent intent = new Intent(this, PostJobPickNameActivity.class);
            intent.putExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE, "");
            intent.putExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME, "");
            intent.putExtra(PostJobPickNameActivity.ARGUMENT_BOOLEAN_IS_REGISTER, false);
            startActivityForResult(intent, REQUEST_CODE_JOB_NAME);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_JOB_NAME, mJobName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with no data skips both branches and reaches finish(),
        // which ends the flow.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_JOB_NAME) {
                mJobName = data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME);
                String type = data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE);
                // The name came back without a category id, so the suggestions picker is asked for
                // one based on that name; the early return keeps this activity alive to receive
                // that result.
                if (AppTextHelper.isEmpty(type)) {
                    Intent intent = new Intent(this, PostJobPickType2Activity.class);
                    intent.putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, "");
                    intent.putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, mJobName);
                    startActivityForResult(intent, REQUEST_CODE_JOB_TYPE);
                    return;
                }
                // A category id was returned with the name, together with its display value under
                // ARGUMENT_SELECT_JOB_TYPE_VALUE.
                showStep2(type, data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE_VALUE));
            } else if (requestCode == REQUEST_CODE_JOB_TYPE) {
                // The category picker answers with the category id under the type key and its
                // display name under the name key; that display name becomes jobTypeValue, while
                // mJobName keeps the job name from the first picker.
                showStep2(data.getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE),
                        data.getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME));
            }
        }
        // Finishing after step 2 has been launched takes this activity off the back stack, so Back
        // from step 2 does not land on an empty screen.
        finish();
    }

    private void showStep2(String jobType, String jobTypeValue) {
        // A new full-time job, so the description starts empty and the register flag is false.
        PostJobStep2Activity.show(this, PostJobDetailBean.JobKind.FULL_TIME.value(), mJobName, jobType, jobTypeValue, "", false);
    }
}
