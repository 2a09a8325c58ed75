/*
 * Shows the auto-reply switch and one radio row for each preset and each custom reply. The rows
 * are loaded through the view model and redrawn whenever it posts new settings. Turning the switch
 * on, choosing a row, or saving text from the editor each goes straight to the view model; the
 * screen changes only when new settings arrive. Custom replies are added or edited in a separate
 * large text editor started for a result, with at most three replies of 150 characters each.
 */
package cn.zennovik.activity.ui.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.im.bean.IMChatAutoReplyMessage;
import cn.zennovik.activity.ui.tim.viewmodel.TIMViewModel;
import cn.stzp.framework.base.AppBlankSpacesLarge;
import cn.stzp.framework.base.AppBlankSpacesLargeActivity;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.utils.AppToastHelper;

/** Auto-reply settings. */
public class IMAutoReplyMessageActivity extends BaseViewModelActivity<TIMViewModel> {
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private SwitchCompat mSwOpen;
    private LinearLayout mLlItems;
    private IMChatAutoReplyMessage mInfo;
    /**
     * Id of the custom reply whose editor is open; it is read when the edit result returns.
     */
    private String mEditingId;
    /**
     * True while the code itself sets the switch, so the listener ignores that change.
     */
    private boolean mBinding;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, IMAutoReplyMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_auto_reply_message_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("自动回复");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mSwOpen = findViewById(R.id.sw_auto_reply_open);
        mLlItems = findViewById(R.id.ll_auto_reply_items);
        mSwOpen.setOnCheckedChangeListener((button, checked) -> {
            // Ignores programmatic changes, and taps made before the first settings arrive.
            if (mBinding || mInfo == null) return;
            // Turning on with no reply chosen is refused: the switch flips back off and no request
            // is sent.
            if (checked && mInfo.getSelectKey().isEmpty()) {
                AppToastHelper.error("请先选择自动回复内容");
                setOpen(false);
                return;
            }
            mViewModel.modifyAutoReply(checked, mInfo.getSelectKey());
        });
        findViewById(R.id.tv_auto_reply_add).setOnClickListener(v -> {
            // Counted against the custom replies in the last loaded settings; with three, the
            // editor does not open.
            if (mInfo != null && mInfo.getCusomItems().size() >= 3) {
                AppToastHelper.error("最多添加3条自定义回复");
                return;
            }
            openEditor(REQUEST_ADD, "");
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Every posted settings object rebuilds the whole list through bind.
        mViewModel.getAutoReplyMessagesLiveData().observe(this, this::bind);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getAutoReplyMessageInfo();
    }

    private void bind(IMChatAutoReplyMessage info) {
        mInfo = info;
        // Goes through setOpen, so the listener does not send the loaded state back to the view
        // model.
        setOpen(info.isIsOpen());
        // Rows are rebuilt from scratch, so none from the previous settings remain.
        mLlItems.removeAllViews();
        for (IMChatAutoReplyMessage.ItemsBean item : info.getItems()) {
            addRow(item, false);
        }
        for (IMChatAutoReplyMessage.ItemsBean item : info.getCusomItems()) {
            addRow(item, true);
        }
    }

    private void addRow(IMChatAutoReplyMessage.ItemsBean item, boolean custom) {
        View row = LayoutInflater.from(this).inflate(R.layout.im_auto_reply_message_item, mLlItems, false);
        RadioButton radio = row.findViewById(R.id.rb_auto_reply_item);
        radio.setText(item.getContent());
        // Checked when this row's id equals the selected key; a row with a null id is never
        // checked.
        radio.setChecked(item.getId() != null && item.getId().equals(mInfo.getSelectKey()));
        // Choosing a row keeps the current on/off value and sends only the new key.
        radio.setOnClickListener(v -> mViewModel.modifyAutoReply(mInfo.isIsOpen(), item.getId()));
        TextView edit = row.findViewById(R.id.tv_auto_reply_item_edit);
        // Only custom rows offer the edit control; presets hide it.
        edit.setVisibility(custom ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(v -> {
            mEditingId = item.getId();
            openEditor(REQUEST_EDIT, item.getContent());
        });
        mLlItems.addView(row);
    }

    private void setOpen(boolean open) {
        // The flag must surround setChecked, because the change listener runs synchronously inside
        // that call.
        mBinding = true;
        mSwOpen.setChecked(open);
        mBinding = false;
    }

    private void openEditor(int requestCode, String value) {
        AppBlankSpacesLarge blank = new AppBlankSpacesLarge();
        blank.setBlankSpacesName("自动回复");
        blank.setBlankSpacesValue(value);
        // The editor caps the text at 150 characters.
        blank.setBlankSpacesValueMaxCount(150);
        AppBlankSpacesLargeActivity.show(this, requestCode, blank);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or one returning no intent, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        String text = data.getStringExtra("blank_spaces_large_value");
        // Blank text is dropped, and saved text is trimmed.
        if (text == null || text.trim().isEmpty()) return;
        if (requestCode == REQUEST_ADD) {
            // A new reply is passed with a null id; an edit passes the id of the reply being
            // edited.
            mViewModel.saveCustomAutoReply(null, text.trim());
        } else if (requestCode == REQUEST_EDIT && mEditingId != null) {
            mViewModel.saveCustomAutoReply(mEditingId, text.trim());
        }
    }
}
