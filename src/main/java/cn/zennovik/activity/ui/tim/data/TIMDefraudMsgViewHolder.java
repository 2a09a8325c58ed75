/*
 * Shows a fixed anti-fraud warning row in the chat, with its report hint highlighted in blue, and
 * makes the whole row open the chat settings screen for the current conversation.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;
import android.widget.TextView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.activity.TIMSettingActivity;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.stzp.framework.utils.SpanableHelper;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder;

public class TIMDefraudMsgViewHolder extends MessageItemHolder {

    public TIMDefraudMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(TUIMessageBean message, int position) {
        // The base holder binds its common parts first; the warning text here does not depend on
        // the message content.
        super.layoutViews(message, position);

        ((TextView) itemView.findViewById(R.id.ll_defraud_tip))
                .setText(SpanableHelper.setBlueKeyWord(
                        "聊天过程中如涉及加群、虚假、诈骗信息，请保持警惕谨防被骗并立即向我们举报。【点击右上角->举报】",
                        "【点击右上角->举报】"));

        // The chat id is read from the shared service helper when the row is tapped, not from the
        // message, so it is whatever chat the helper holds at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转设置界面
                TIMChatInfo TIMChatInfo = new TIMChatInfo();
                TIMChatInfo.setId(TIMServiceHelper.getInstance().getChatId());
                TIMSettingActivity.show(itemView.getContext(), TIMChatInfo);
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tim_chat_item_defraud_msg;
    }
}
