package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.List;

/**
 * Shows small banner news: the first link as the card's head (picture and title), the others as
 * rows; each follows its own link.
 */
public class TIMSmallNewsMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMSmallNewsMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMSmallNewsMsg)) return;
        List<MessageExt> exts = ((TIMSmallNewsMsg) msg).getExts();
        if (exts.isEmpty()) return;
        MessageExt head = exts.get(0);
        setPicture(head.getPhotourl());
        setTitle(head.getTitle());
        setOnCardClick(v -> IMJumpHelper.jumpToActivity(itemView.getContext(), head));
        for (int i = 1; i < exts.size(); i++) {
            MessageExt ext = exts.get(i);
            addRow(ext.getTitle(), v -> IMJumpHelper.jumpToActivity(itemView.getContext(), ext));
        }
    }
}
