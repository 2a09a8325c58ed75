/*
 * Renders a TIMContactIdentityMsg as a prompt card with a fixed title, a text that opens with a
 * greeting, and a right-hand button that opens CompanyInfoEditActivity.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.entInfo.activity.CompanyInfoEditActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Asks to fill in the contact person's title; the button opens the company profile. */
public class TIMContactIdentityMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMContactIdentityMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMContactIdentityMsg)) return;
        TIMContactIdentityMsg identity = (TIMContactIdentityMsg) msg;
        setTitle("完善联系人职务");
        // A null contact name is replaced by 你好, but an empty name makes the sentence start with
        // the comma.
        setContent(String.format("%s，填写你的职务，求职者会更信任你，回复率更高",
                identity.getEntContactPeople() == null ? "你好" : identity.getEntContactPeople()));
        setRightAction("去完善", v -> CompanyInfoEditActivity.show(itemView.getContext()));
    }
}
