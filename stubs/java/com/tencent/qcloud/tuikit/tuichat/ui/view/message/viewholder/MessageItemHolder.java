/* Stand-in for com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;

import java.util.Date;

public abstract class MessageItemHolder extends RecyclerView.ViewHolder {
    /** View ids of the kit's row. */
    public static final int ID_TIME = View.generateViewId();
    public static final int ID_ROW = View.generateViewId();
    public static final int ID_LEFT_AVATAR = View.generateViewId();
    public static final int ID_RIGHT_AVATAR = View.generateViewId();
    public static final int ID_CONTENT = View.generateViewId();
    public static final int ID_REVOKE_TIP = View.generateViewId();

    /** A time line is shown when a message is this many seconds after the previous one. */
    private static final long TIME_GAP_SECONDS = 5 * 60;

    protected MessageAdapter mAdapter;
    protected OnItemClickListener onItemClickListener;
    protected TextView chatTimeText;
    protected LinearLayout rowLayout;
    protected ImageView leftUserIcon;
    protected ImageView rightUserIcon;
    protected FrameLayout msgContentFrame;
    protected TextView revokeTipText;

    public MessageItemHolder(View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(ID_TIME);
        rowLayout = itemView.findViewById(ID_ROW);
        leftUserIcon = itemView.findViewById(ID_LEFT_AVATAR);
        rightUserIcon = itemView.findViewById(ID_RIGHT_AVATAR);
        msgContentFrame = itemView.findViewById(ID_CONTENT);
        revokeTipText = itemView.findViewById(ID_REVOKE_TIP);
        int layout = getVariableLayout();
        if (layout != 0 && msgContentFrame != null) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
        }
    }

    /** Layout of this row's content (0: the holder builds its content in code). */
    public abstract int getVariableLayout();

    public void setAdapter(MessageAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Binds the common parts of the row for msg at the adapter position. */
    public void layoutViews(TUIMessageBean msg, int position) {
        if (msg == null || msgContentFrame == null) {
            return;
        }
        if (chatTimeText != null) {
            TUIMessageBean previous = mAdapter != null ? mAdapter.getItem(position - 1) : null;
            if (previous == null || msg.getMessageTime() - previous.getMessageTime() >= TIME_GAP_SECONDS) {
                chatTimeText.setVisibility(View.VISIBLE);
                chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMessageTime() * 1000L)));
            } else {
                chatTimeText.setVisibility(View.GONE);
            }
        }
        boolean self = msg.isSelf();
        boolean revoked = msg.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE;
        if (rowLayout != null) {
            rowLayout.setGravity(self ? android.view.Gravity.END : android.view.Gravity.START);
            rowLayout.setVisibility(revoked ? View.GONE : View.VISIBLE);
        }
        ImageView avatar = self ? rightUserIcon : leftUserIcon;
        if (leftUserIcon != null) leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        if (rightUserIcon != null) rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        if (avatar != null) {
            String faceUrl = msg.getV2TIMMessage() != null ? msg.getV2TIMMessage().getFaceUrl() : null;
            if (faceUrl != null && faceUrl.length() > 0) {
                Glide.with(avatar.getContext()).load(faceUrl).into(avatar);
            } else {
                avatar.setImageDrawable(null);
            }
            avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
            });
        }
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
        if (revokeTipText != null) {
            if (revoked) {
                revokeTipText.setVisibility(View.VISIBLE);
                boolean reEdit = self && msg instanceof TextMessageBean;
                revokeTipText.setText(self ? (reEdit ? "你撤回了一条消息 重新编辑" : "你撤回了一条消息") : "对方撤回了一条消息");
                revokeTipText.setOnClickListener(reEdit ? v -> {
                    if (onItemClickListener != null) onItemClickListener.onReEditRevokeMessage(v, position, msg);
                } : null);
            } else {
                revokeTipText.setVisibility(View.GONE);
                revokeTipText.setOnClickListener(null);
            }
        }
    }
}
