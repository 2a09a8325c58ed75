/*
 * Renders a TIMChatSendAttachResume as a card with a fixed label, the file name as title and the
 * file size as content. When the message carries a file URL, a tap opens that URL in
 * AppShareWebViewActivity, titled with the file name and with sharing turned off.
 */
package cn.zennovik.activity.ui.tim.data;

import android.text.TextUtils;
import android.view.View;

import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.stzp.framework.base.AppWebViewParams;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows an attached résumé file; a tap opens the file in the web view. */
public class TIMChatSendAttachViewHolder extends TIMCardMsgViewHolder {

    public TIMChatSendAttachViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        // Any other message type bound to this holder leaves the card as it was.
        if (!(msg instanceof TIMChatSendAttachResume)) return;
        TIMChatSendAttachResume attach = (TIMChatSendAttachResume) msg;
        setDesc("附件简历");
        setTitle(attach.getFileName());
        setContent(attach.getFileSize());
        // Without a URL no click handler is set, so there is nothing to open.
        if (!TextUtils.isEmpty(attach.getFileUrl())) {
            setOnCardClick(v -> {
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle(attach.getFileName());
                params.setJumpUrl(attach.getFileUrl());
                params.setNeedShare(false);
                AppShareWebViewActivity.show(itemView.getContext(), params);
            });
        }
    }
}
