/*
 * Renders a TIMEntVideoPictureMsg as a prompt card whose right button opens the company picture
 * editor, which takes an Activity. activityOf walks the context chain to find one; when none is
 * found, the button opens the company info editor instead.
 */
package cn.zennovik.activity.ui.tim.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import cn.zennovik.activity.ui.entInfo.activity.CompanyInfoEditActivity;
import cn.zennovik.activity.ui.entInfo.activity.CompanyPicEditActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Asks to add company pictures / video; the button opens the company picture editor. */
public class TIMEntVideoPictureMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMEntVideoPictureMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMEntVideoPictureMsg)) return;
        setTitle("展示企业风采");
        setContent(((TIMEntVideoPictureMsg) msg).getContent());
        setRightAction("去上传", v -> {
            Activity activity = activityOf(itemView.getContext());
            if (activity != null) {
                CompanyPicEditActivity.show(activity);
            } else {
                CompanyInfoEditActivity.show(itemView.getContext());
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up, and returns
     * null once a context is not a ContextWrapper, as with the base context under an application
     * context.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
