/* Stand-in for com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

public class MessageRecyclerView extends RecyclerView {
    /** Own messages can be revoked this many seconds after sending (as the IM service allows). */
    private static final long REVOKE_LIMIT_SECONDS = 120;

    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    public interface OnPopActionClickListener {
        void onCopyClick(TUIMessageBean messageInfo);

        void onSendMessageClick(TUIMessageBean messageInfo, boolean retry);

        void onDeleteMessageClick(TUIMessageBean messageInfo);

        void onRevokeMessageClick(TUIMessageBean messageInfo);

        void onMultiSelectMessageClick(TUIMessageBean messageInfo);

        void onForwardMessageClick(TUIMessageBean messageInfo);

        void onReplyMessageClick(TUIMessageBean messageInfo);

        void onQuoteMessageClick(TUIMessageBean messageInfo);

        void onAddQuickMessageClick(TUIMessageBean messageInfo);
    }

    private OnEmptySpaceClickListener mEmptySpaceClickListener;
    private OnItemClickListener mOnItemClickListener;
    private OnPopActionClickListener mOnPopActionClickListener;
    private Drawable mRightBubble;
    private Drawable mLeftBubble;
    private int mRightFontColor;
    private int mLeftFontColor;
    private int mAvatarRadius;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof MessageAdapter) ((MessageAdapter) adapter).setMessageRecyclerView(this);
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && mEmptySpaceClickListener != null
                && findChildViewUnder(e.getX(), e.getY()) == null) {
            mEmptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        this.mEmptySpaceClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        // Rows already shown are rebound with the new listener; an empty list announces no change
        // (as in the kit, setting a listener is not a data change for the chat's observers).
        if (getAdapter() instanceof MessageAdapter && !((MessageAdapter) getAdapter()).getDataSource().isEmpty()) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        this.mOnPopActionClickListener = listener;
    }

    /** The action menu for the message at data index index, anchored at view. */
    public void showItemPopMenu(int index, TUIMessageBean messageInfo, View view) {
        if (messageInfo == null || view == null) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        Menu m = menu.getMenu();
        boolean text = messageInfo instanceof TextMessageBean;
        boolean self = messageInfo.isSelf();
        long age = System.currentTimeMillis() / 1000 - messageInfo.getMessageTime();
        if (text) m.add(Menu.NONE, 1, 1, "复制");
        m.add(Menu.NONE, 2, 2, "删除");
        if (self && messageInfo.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS && age <= REVOKE_LIMIT_SECONDS) {
            m.add(Menu.NONE, 3, 3, "撤回");
        }
        if (self && messageInfo.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) m.add(Menu.NONE, 4, 4, "重发");
        m.add(Menu.NONE, 5, 5, "转发");
        m.add(Menu.NONE, 6, 6, "多选");
        m.add(Menu.NONE, 7, 7, "回复");
        m.add(Menu.NONE, 8, 8, "引用");
        if (text) m.add(Menu.NONE, 9, 9, "添加常用语");
        menu.setOnMenuItemClickListener(item -> {
            OnPopActionClickListener l = mOnPopActionClickListener;
            if (l == null) return true;
            switch (item.getItemId()) {
                case 1: l.onCopyClick(messageInfo); break;
                case 2: l.onDeleteMessageClick(messageInfo); break;
                case 3: l.onRevokeMessageClick(messageInfo); break;
                case 4: l.onSendMessageClick(messageInfo, true); break;
                case 5: l.onForwardMessageClick(messageInfo); break;
                case 6: l.onMultiSelectMessageClick(messageInfo); break;
                case 7: l.onReplyMessageClick(messageInfo); break;
                case 8: l.onQuoteMessageClick(messageInfo); break;
                case 9: l.onAddQuickMessageClick(messageInfo); break;
                default: break;
            }
            return true;
        });
        menu.show();
    }

    public void setRightBubble(Drawable drawable) {
        mRightBubble = drawable;
    }

    public Drawable getRightBubble() {
        return mRightBubble;
    }

    public void setLeftBubble(Drawable drawable) {
        mLeftBubble = drawable;
    }

    public Drawable getLeftBubble() {
        return mLeftBubble;
    }

    public void setRightChatContentFontColor(int color) {
        mRightFontColor = color;
    }

    public int getRightChatContentFontColor() {
        return mRightFontColor;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftFontColor = color;
    }

    public int getLeftChatContentFontColor() {
        return mLeftFontColor;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }
}
