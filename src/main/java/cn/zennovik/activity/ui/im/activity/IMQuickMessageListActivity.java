/*
 * Shows the quick messages from TIMViewModel's quick-message live data as inflated rows and sends
 * add, edit and delete back to the view model. Adding and editing both open
 * AppBlankSpacesLargeActivity for a result. The request code tells onActivityResult whether the
 * returned text is new or replaces mEditing, the entity remembered when its edit button was
 * tapped. mCount mirrors the size of the last list, so the add button can enforce the limit
 * without asking the view model.
 */
package cn.zennovik.activity.ui.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.im.dao.IMQuickMessageEntity;
import cn.zennovik.activity.ui.tim.viewmodel.TIMViewModel;
import cn.stzp.framework.base.AppBlankSpacesLarge;
import cn.stzp.framework.base.AppBlankSpacesLargeActivity;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.utils.AppToastHelper;

import com.lxj.xpopup.XPopup;

/**
 * Manages the account's quick messages (常用语, at most 10): each row can be edited or deleted
 * (after a confirmation); 添加常用语 adds one. Texts are edited in the large text editor (150).
 */
public class IMQuickMessageListActivity extends BaseViewModelActivity<TIMViewModel> {
    /**
     * Request codes for the shared text editor; onActivityResult tells an add from an edit only by
     * these.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private LinearLayout mLlItems;
    private TextView mTvEmpty;
    /**
     * Size of the last list delivered, 0 until the first one arrives.
     */
    private int mCount;
    /**
     * Entity whose edit is in progress; it is set before the editor opens and read when the
     * editor's result comes back.
     */
    private IMQuickMessageEntity mEditing;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, IMQuickMessageListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_quick_message_list_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("管理常用语");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mLlItems = findViewById(R.id.ll_quick_message_items);
        mTvEmpty = findViewById(R.id.tv_quick_message_empty);
        findViewById(R.id.tv_quick_message_add).setOnClickListener(v -> {
            // With 10 messages already listed the editor is not opened; with 9 there is room for
            // one more.
            if (mCount >= 10) {
                AppToastHelper.error("最多添加10条常用语");
                return;
            }
            openEditor(REQUEST_ADD, "");
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getIMQuickeMessagesLiveData().observe(this, list -> {
            mCount = list.size();
            // The whole list is rebuilt on every update, so each row's listeners hold the entity
            // from the current list.
            mLlItems.removeAllViews();
            for (IMQuickMessageEntity entity : list) {
                View row = LayoutInflater.from(this).inflate(R.layout.im_quick_message_list_item, mLlItems, false);
                ((TextView) row.findViewById(R.id.tv_quick_message)).setText(entity.getQuickMessage());
                row.findViewById(R.id.tv_quick_message_edit).setOnClickListener(v -> {
                    mEditing = entity;
                    openEditor(REQUEST_EDIT, entity.getQuickMessage());
                });
                // Deletion happens only in the confirm callback; the cancel action has no listener
                // and just closes the popup.
                row.findViewById(R.id.tv_quick_message_delete).setOnClickListener(v ->
                        new XPopup.Builder(this).asConfirm("", "确定删除这条常用语吗?", "取消", "删除",
                                () -> mViewModel.deleteQuickMessage(entity), null, false).show());
                mLlItems.addView(row);
            }
            mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.bindQuickMessages();
        mViewModel.getQuickMessages();
    }

    private void openEditor(int requestCode, String value) {
        AppBlankSpacesLarge blank = new AppBlankSpacesLarge();
        blank.setBlankSpacesName("常用语");
        blank.setBlankSpacesValue(value);
        // The editor caps the text at 150 characters and titles the field 常用语; value is empty for
        // a new message and holds the current text for an edit.
        blank.setBlankSpacesValueMaxCount(150);
        AppBlankSpacesLargeActivity.show(this, requestCode, blank);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors and results without data change nothing, and an unknown request code
        // is ignored as well.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        String text = data.getStringExtra("blank_spaces_large_value");
        if (requestCode == REQUEST_ADD) {
            mViewModel.addQuickMessage(text);
        } else if (requestCode == REQUEST_EDIT) {
            mViewModel.modifyQuickMessage(mEditing, text);
        }
    }
}
