/*
 * Binds a system notification message to a card that shows its time, title, three description
 * lines and a picture, all read from the message's extension object. Tapping the card passes that
 * same extension object to IMJumpHelper.jumpToActivity for navigation. The view id names do not
 * match the getters one to one: Descript1 fills the content view and Descript2 and Descript3 fill
 * the two description views.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennovik.activity.GlideApp;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder;

import java.util.Date;

public class TIMNotifyMsgViewHolder extends MessageItemHolder {

    public TIMNotifyMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(TUIMessageBean message, int position) {
        super.layoutViews(message, position);
        // Other message types keep only what the base holder bound.
        if (message instanceof TIMNotifyMsg) {
            // Message time is in seconds; multiplying by 1000L gives the milliseconds Date needs,
            // so 1,000,000 s becomes 1,000,000,000 ms, and the long literal keeps the product in
            // long range.
            MessageExt msgExt = ((TIMNotifyMsg) message).getMessageExt();
            ((TextView) itemView.findViewById(R.id.im_chat_time)).setText(
                    DateTimeUtil.getTimeFormatText(new Date(message.getMessageTime() * 1000L)));
            ((TextView) itemView.findViewById(R.id.tv_im_chat_system_notify_msg_title))
                    .setText(msgExt.getTitle());
            ((TextView) itemView.findViewById(R.id.tv_im_chat_system_notify_msg_content))
                    .setText(msgExt.getDescript1());
            ((TextView) itemView.findViewById(R.id.tv_im_chat_system_notify_msg_desc1))
                    .setText(msgExt.getDescript2());
            ((TextView) itemView.findViewById(R.id.tv_im_chat_system_notify_msg_desc2))
                    .setText(msgExt.getDescript3());
            // Glide loads the picture URL into the image view, the usual way to fill an image in a
            // reused row.
            ImageView ivPic = itemView.findViewById(R.id.iv_im_chat_system_notify_msg_pic);
            GlideApp.with(itemView.getContext())
                    .load(msgExt.getPhotourl()).into(ivPic);

            // The listener captures this message's extension object, so rebinding the row replaces
            // the tap target.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IMJumpHelper.jumpToActivity(itemView.getContext(), msgExt);
                }
            });
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_chat_item_system_notify_msg;
    }
}
