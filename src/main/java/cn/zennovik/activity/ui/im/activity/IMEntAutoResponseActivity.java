/*
 * Lets the account turn the supplement message on or off and edit its text, working only through
 * TIMViewModel. initData asks the view model for the saved setting, the supplement-info observer
 * copies it into the switch and text box, and the save button sends both back. The observer uses
 * the views found in initView, so initView must run before any supplement info is delivered.
 */
package cn.zennovik.activity.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.viewmodel.TIMViewModel;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.utils.AppToastHelper;

/**
 * The supplement message (快捷用语) offered for a second send after an automatic reply: on/off and
 * its text (at most 150 characters), saved with 保存.
 */
public class IMEntAutoResponseActivity extends BaseViewModelActivity<TIMViewModel> {
    private SwitchCompat mSwOpen;
    private EditText mEtContent;

    public static void show(Context context) {
        Intent intent = new Intent(context, IMEntAutoResponseActivity.class);
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // when starting an activity from it.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_ent_auto_response_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("快捷用语");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mSwOpen = findViewById(R.id.sw_ent_auto_response_open);
        mEtContent = findViewById(R.id.et_ent_auto_response_content);
        findViewById(R.id.tv_ent_auto_response_save).setOnClickListener(v -> {
            // The text is trimmed first, so text of only spaces counts as empty and is refused
            // with a toast; the switch state is sent together with the text.
            String content = mEtContent.getText().toString().trim();
            if (content.isEmpty()) {
                AppToastHelper.error("请输入快捷用语");
                return;
            }
            mViewModel.saveSupplement(content, mSwOpen.isChecked());
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getSupplementInfoLiveData().observe(this, info -> {
            mSwOpen.setChecked(info.isIsOpen());
            // The text is replaced only when it differs, so the cursor stays put when the server
            // returns what is already shown; when it does change, the cursor moves to the end. A
            // null content leaves the box untouched.
            if (info.getContent() != null && !info.getContent().equals(mEtContent.getText().toString())) {
                mEtContent.setText(info.getContent());
                mEtContent.setSelection(mEtContent.getText().length());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getSupplementMessage();
    }
}
