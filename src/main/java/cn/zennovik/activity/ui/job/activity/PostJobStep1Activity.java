package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/** Step 1 of posting a full-time job. */
public class PostJobStep1Activity extends AppCompatActivity {

    private static final int REQUEST_CODE_JOB_NAME = 1;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, PostJobStep1Activity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, PostJobPickNameActivity.class);
            intent.putExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE, "");
            intent.putExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME, "");
            intent.putExtra(PostJobPickNameActivity.ARGUMENT_BOOLEAN_IS_REGISTER, false);
            startActivityForResult(intent, REQUEST_CODE_JOB_NAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_JOB_NAME && resultCode == RESULT_OK && data != null) {
            PostJobStep2Activity.show(this, PostJobDetailBean.JobKind.FULL_TIME.value(),
                    data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME),
                    data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE),
                    data.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE_VALUE),
                    "", false);
        }
        finish();
    }
}
