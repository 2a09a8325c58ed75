/*
 * Renders a TIMHeroCardMsg with its picture, title and content. When the card has a link, a tap
 * hands IMJumpHelper a MessageExt built from the link, title and content.
 */
package cn.zennovik.activity.ui.tim.data;

import android.text.TextUtils;
import android.view.View;

import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a hero card (picture, title, text); a tap follows its link. */
public class TIMHeroCardMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMHeroCardMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMHeroCardMsg)) return;
        TIMHeroCardMsg card = (TIMHeroCardMsg) msg;
        setPicture(card.getPhotoUrl());
        setTitle(card.getTitle());
        setContent(card.getContent());
        // A card without a link gets no click handler; only the link is required, and the title
        // and content may be null.
        if (!TextUtils.isEmpty(card.getUrl())) {
            setOnCardClick(v -> {
                MessageExt ext = new MessageExt();
                ext.url = card.getUrl();
                ext.title = card.getTitle();
                ext.Description = card.getContent();
                IMJumpHelper.jumpToActivity(itemView.getContext(), ext);
            });
        }
    }
}
