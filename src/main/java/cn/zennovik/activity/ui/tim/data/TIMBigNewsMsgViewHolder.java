/*
 * Renders a big-news message on the card layout from its first link entry alone: picture, title
 * and description, with a card tap handed to IMJumpHelper along with that entry.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a big banner: the first link's picture, title and description; a tap follows the link. */
public class TIMBigNewsMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMBigNewsMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        // A message of another type, or one with no links, keeps the blank card left by the base
        // reset.
        if (!(msg instanceof TIMBigNewsMsg) || ((TIMBigNewsMsg) msg).getExts().isEmpty()) return;
        MessageExt ext = ((TIMBigNewsMsg) msg).getExts().get(0);
        setPicture(ext.getPhotourl());
        setTitle(ext.getTitle());
        setContent(ext.getDescription());
        setOnCardClick(v -> IMJumpHelper.jumpToActivity(itemView.getContext(), ext));
    }
}
