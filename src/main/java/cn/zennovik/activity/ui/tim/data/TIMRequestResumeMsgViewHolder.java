/*
 * Supplies the tip-row text for a TIMRequestResumeMsg.
 */
package cn.zennovik.activity.ui.tim.data;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a résumé request: sent by the account, or asked of it. */
public class TIMRequestResumeMsgViewHolder extends TIMTipMsgViewHolder {

    public TIMRequestResumeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected CharSequence tipOf(TUIMessageBean msg) {
        if (!(msg instanceof TIMRequestResumeMsg)) return "";
        TIMRequestResumeMsg request = (TIMRequestResumeMsg) msg;
        // Server text wins. Otherwise isSelf decides the wording: a request the account sent reads
        // as pending, and a received one reads as a request to view its résumé.
        if (!TextUtils.isEmpty(request.getContent())) return request.getContent();
        return msg.isSelf() ? "简历请求已发送，等待对方回复" : "对方请求查看你的简历";
    }
}
