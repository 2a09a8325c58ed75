/*
 * Binds an announcement card with its title and body. Only when the link is non-empty does it add
 * a details label and a click that passes the link to the shared jump helper.
 */
package cn.zennovik.activity.ui.tim.data;

import android.text.TextUtils;
import android.view.View;

import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a system announcement; with a link, a tap follows it like a notification. */
public class TIMSystemTipMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMSystemTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMSystemTipMsg)) return;
        TIMSystemTipMsg tip = (TIMSystemTipMsg) msg;
        setTitle(tip.getTitle());
        setContent(tip.getContent());
        // TextUtils.isEmpty treats null and "" the same, so either one leaves the card without a
        // click handler from this bind.
        if (!TextUtils.isEmpty(tip.getUrl())) {
            setDesc("查看详情");
            setOnCardClick(v -> {
                // A new MessageExt is filled with the link, title and body on each tap, so the
                // helper can treat the announcement like any other link message.
                MessageExt ext = new MessageExt();
                ext.url = tip.getUrl();
                ext.title = tip.getTitle();
                ext.Description = tip.getContent();
                IMJumpHelper.jumpToActivity(itemView.getContext(), ext);
            });
        }
    }
}
