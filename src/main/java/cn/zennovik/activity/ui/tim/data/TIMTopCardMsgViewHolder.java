/*
 * Binds the top-card offer. A local database lookup for this chat and account decides whether it
 * shows an already-used line or the offer text with a button that posts an event.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.im.dao.IMTopCardVisitEntity;
import cn.zennovik.activity.ui.im.dao.IMTopCardVisitEntity_;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.zennovik.activity.util.AppAccountHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Offers a message top card for this chat. */
public class TIMTopCardMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMTopCardMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMTopCardMsg)) return;
        setTitle("消息置顶卡");
        String chatId = TIMServiceHelper.getInstance().getChatId();
        // A null chat id counts as not used. Otherwise, any stored entity whose name equals the
        // chat id and whose accountId equals the current IM id means the card was used here.
        boolean used = chatId != null && ObjectBox.get().boxFor(IMTopCardVisitEntity.class)
                .query(IMTopCardVisitEntity_.name.equal(chatId).and(IMTopCardVisitEntity_.accountId.equal(AppAccountHelper.getIMID())))
                .build().findFirst() != null;
        if (used) {
            setContent("已对该求职者使用消息置顶卡");
        } else {
            setContent(((TIMTopCardMsg) msg).getContent());
            // Posts true on the top_msg_card channel; this holder does not record the use itself.
            setRightAction("使用置顶卡", v -> LiveEventBus.get("top_msg_card").post(true));
        }
    }
}
