/*
 * Feeds IMQuickMessageEntity items to BaseQuickAdapter, which inflates
 * im_quick_message_dialog_item for each item and calls convert to fill it. Only the quickMessage
 * text is bound, so the entity's other fields never affect a row.
 */
package cn.zennovik.activity.ui.im.adapter;

import androidx.annotation.Nullable;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.im.dao.IMQuickMessageEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** Rows of the chat screen's quick-message panel: the text of each quick message. */
public class IMQuickMessageDialogItemAdapter extends BaseQuickAdapter<IMQuickMessageEntity, BaseViewHolder> {

    public IMQuickMessageDialogItemAdapter(@Nullable List<IMQuickMessageEntity> data) {
        super(R.layout.im_quick_message_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMQuickMessageEntity item) {
        helper.setText(R.id.tv_quick_message, item.getQuickMessage());
    }
}
