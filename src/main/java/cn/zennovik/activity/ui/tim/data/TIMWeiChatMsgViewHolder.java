/*
 * Binds each step of a WeChat-number exchange into a card and handles replies to incoming
 * requests. bind picks the layout from the action and from whether the message is the user's own.
 * agree fetches a number, lets the user edit it in a dialog and then sends the agreement. Both
 * reply paths rewrite the card's buttons in place to show the answer.
 */
package cn.zennovik.activity.ui.tim.data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.view.TIMWeiChatEditTextDialog;
import cn.stzp.framework.utils.AppToastHelper;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a WeChat exchange step. */
public class TIMWeiChatMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMWeiChatMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMWeiChatMsg)) return;
        TIMWeiChatMsg weiChat = (TIMWeiChatMsg) msg;
        setDesc("交换微信");
        // Action codes other than agree and refuse, including unknown ones, fall into the request
        // branch.
        switch (weiChat.getAction()) {
            case TIMWeiChatMsg.ACTION_AGREE:
                // A null number shows as the text null after the label.
                setContent((msg.isSelf() ? "你的微信号：" : "对方的微信号：") + weiChat.getNo());
                setRightAction("复制微信号", v -> {
                    ClipboardManager cm = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // If getSystemService returns null, nothing is copied and no toast is shown.
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("wechat", weiChat.getNo()));
                        AppToastHelper.success("复制成功");
                    }
                });
                break;
            case TIMWeiChatMsg.ACTION_REFUSE:
                setContent(msg.isSelf() ? "你拒绝了交换微信" : "对方拒绝了交换微信");
                break;
            default:
                if (msg.isSelf()) {
                    setContent("交换微信请求已发送，等待对方回复");
                } else {
                    setContent("对方想和你交换微信");
                    // Sends the refusal with the request id, then clears the left button and turns
                    // the right one into a label with no listener.
                    setLeftAction("拒绝", v -> {
                        TIMApi.sendRefuseRequestWeiChat(weiChat.getRequestId());
                        setLeftAction(null, null);
                        setRightAction("已拒绝", null);
                    });
                    // Agreeing only starts here; the answer is sent from the dialog's confirm
                    // button.
                    setRightAction("同意", v -> agree(weiChat));
                }
                break;
        }
    }

    private void agree(TIMWeiChatMsg weiChat) {
        Activity activity = activityOf(itemView.getContext());
        if (activity == null) return;
        // The callback may run after the screen starts closing; in that case no dialog is shown.
        TIMApi.getWeiChat(no -> {
            if (activity.isFinishing()) return;
            TIMWeiChatEditTextDialog dialog = (TIMWeiChatEditTextDialog) new TIMWeiChatEditTextDialog(activity)
                    .title("输入微信")
                    .hint("微信号")
                    .content(no)
                    .btnText("取消", "确定");
            // Cancel only dismisses the dialog. Confirm sends whatever is in the field, whether
            // edited or empty, and then replaces both buttons with a fixed label.
            dialog.setOnBtnClickL(dialog::dismiss, () -> {
                TIMApi.sendAgreeRequestWeiChat(weiChat.getRequestId(), dialog.getContentText());
                dialog.dismiss();
                setLeftAction(null, null);
                setRightAction("已同意", null);
            });
            dialog.show();
        });
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. A context with no Activity
     * underneath gives null, and then agree does nothing.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
