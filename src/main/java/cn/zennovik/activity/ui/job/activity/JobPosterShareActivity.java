/*
 * Shows a job poster as label and value rows built from a JobPosterShareData passed in the
 * launching intent, then adds one button for each share target: WeChat, Moments and QQ. show()
 * puts the data under ARGUMENT_CLASS_POSTER_DATA and onCreate reads it back, so the activity has
 * to be started with that extra. Tapping a button takes a bitmap of mRows at that moment, checks
 * that the client app is installed, and hands the picture to the Umeng ShareAction.
 */
package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.ScreenShotHelper;
import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.AppDetailPageActivity;
import cn.zennovik.activity.ui.job.bean.JobPosterShareData;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** Job poster (职位海报) drawn from the given data, shared as a picture to WeChat, Moments or QQ. */
public class JobPosterShareActivity extends AppDetailPageActivity {

    /**
     * Intent extra key for the Serializable poster data; show() writes it and onCreate reads it.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast relies on show() having stored a JobPosterShareData under this key.
        JobPosterShareData data = (JobPosterShareData) getIntent().getSerializableExtra(ARGUMENT_CLASS_POSTER_DATA);
        addRow("公司", data.mEntName);
        addRow("招聘职位", data.mJobNames);
        addRow("职位数", data.mJobCount);
        // Salary, requirements and place are shown only for a single job; with several jobs these
        // rows are left out.
        if (data.mJobCount == 1) {
            addRow("薪资", data.mSalary);
            addRow("要求", data.mExpr + " " + data.mLearn);
            addRow("地点", data.mWorkPlace);
        }
        addRow("联系人", data.mContactName + " " + data.mContactPosition);
        String[] names = {"微信", "朋友圈", "QQ"};
        // Parallel to names: index i of names labels the button that shares to platforms[i].
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
        LinearLayout actions = findViewById(R.id.ll_detail_actions);
        for (int i = 0; i < names.length; i++) {
            // Copied to a local so the lambda captures a value that does not change, since the
            // loop index i is not effectively final.
            SHARE_MEDIA platform = platforms[i];
            TextView button = new TextView(this);
            button.setPadding(48, 32, 48, 32);
            button.setText(names[i]);
            button.setOnClickListener(v -> share(platform));
            actions.addView(button);
        }
    }

    private void share(SHARE_MEDIA platform) {
        // The poster is whatever mRows shows at the moment of the tap; if no bitmap is returned,
        // the share is dropped without a message.
        Bitmap poster = ScreenShotHelper.getCacheBitmapFromView(mRows);
        if (poster == null) {
            return;
        }
        // Moments shares through the WeChat client.
        SHARE_MEDIA client = platform == SHARE_MEDIA.QQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        // Checked before sharing, so a missing client gets a toast naming WeChat or QQ instead of
        // a share attempt.
        if (!UMShareAPI.get(this).isInstall(this, client)) {
            AppToastHelper.show(client == SHARE_MEDIA.QQ ? "请先安装QQ客户端" : "请先安装微信客户端");
            return;
        }
        // Only onResult reacts; start, error and cancel do nothing visible.
        new ShareAction(this).setPlatform(platform).withMedia(new UMImage(this, poster)).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                AppToastHelper.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        }).share();
    }
}
