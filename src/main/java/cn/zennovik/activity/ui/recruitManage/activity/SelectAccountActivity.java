package cn.zennovik.activity.ui.recruitManage.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Picks the account (main or sub-account) that publishes a job; the job forms only open it. A
 * pick would answer the DirectAccount under {@link #ARGUMENT_CLASS_DIRECT_ACCOUNT}.
 */
public class SelectAccountActivity extends AppTitlePageActivity {

    public static final String ARGUMENT_CLASS_DIRECT_ACCOUNT = "direct_account";

    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), SelectAccountActivity.class), requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择发布人";
    }
}
