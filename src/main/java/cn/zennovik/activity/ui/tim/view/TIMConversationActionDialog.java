/*
 * Builds a fresh PopupWindow menu each time show() runs, from the anchor, alignment and offsets
 * set through the chained setters and the conversation set beforehand. The pinned state is read
 * once at show time, so the top item's label and the callback it fires always agree. isShowing and
 * dismiss act on the window made by the last show.
 */
package cn.zennovik.activity.ui.tim.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zennovik.activity.R;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

/**
 * Long-press menu of a conversation, shown at the pressed row: 置顶 (or 取消置顶 for a pinned
 * conversation) and 删除. Each choice closes the menu and is passed to the OnActionListener.
 */
public class TIMConversationActionDialog {

    public interface OnActionListener {
        void onToTop(ConversationInfo conversationInfo);

        void onCancelTop(ConversationInfo conversationInfo);

        void onDelete(ConversationInfo conversationInfo);
    }

    private final Activity mActivity;
    private View mAnchorView;
    private boolean mAlignCenter;
    private int mOffsetX;
    private int mOffsetY;
    private ConversationInfo mConversationInfo;
    private OnActionListener mOnActionListener;
    private PopupWindow mPopupWindow;

    public TIMConversationActionDialog(Activity activity) {
        this.mActivity = activity;
    }

    /** The view the menu is shown at. */
    public TIMConversationActionDialog anchorView(View anchorView) {
        this.mAnchorView = anchorView;
        return this;
    }

    /** Centres the menu horizontally on the anchor (else it starts at the anchor's left edge). */
    public TIMConversationActionDialog alignCenter(boolean alignCenter) {
        this.mAlignCenter = alignCenter;
        return this;
    }

    /** Shift of the menu from below the anchor, in pixels. */
    public TIMConversationActionDialog offset(int x, int y) {
        this.mOffsetX = x;
        this.mOffsetY = y;
        return this;
    }

    public void setConversationInfo(ConversationInfo conversationInfo) {
        this.mConversationInfo = conversationInfo;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    public void show() {
        // Nothing is shown, and mPopupWindow keeps its old value, when there is no anchor or
        // conversation or the activity is finishing.
        if (mAnchorView == null || mConversationInfo == null || mActivity.isFinishing()) {
            return;
        }
        View content = LayoutInflater.from(mActivity).inflate(R.layout.tim_conversation_action_dialog, null, false);
        TextView top = content.findViewById(R.id.tv_action_top);
        TextView delete = content.findViewById(R.id.tv_action_delete);
        final boolean pinned = mConversationInfo.isTop();
        top.setText(pinned ? "取消置顶" : "置顶");
        top.setOnClickListener(v -> {
            // Each handler closes the menu before calling the listener; with no listener a tap
            // only closes it.
            dismiss();
            if (mOnActionListener == null) return;
            if (pinned) {
                mOnActionListener.onCancelTop(mConversationInfo);
            } else {
                mOnActionListener.onToTop(mConversationInfo);
            }
        });
        delete.setOnClickListener(v -> {
            dismiss();
            if (mOnActionListener != null) mOnActionListener.onDelete(mConversationInfo);
        });
        // Focusable, so the window takes key input and the back key closes it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets outside touches dismiss the window; being transparent it
        // draws nothing of its own.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        int x = mOffsetX;
        if (mAlignCenter) {
            // The content has not been laid out yet, so it is measured unconstrained to learn its
            // width.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Centres on the anchor: e.g. anchor 1080 px, menu 300 px and offset 0 give x = 390; a
            // menu wider than the anchor gets a negative x and reaches past its left edge.
            x += (mAnchorView.getWidth() - content.getMeasuredWidth()) / 2;
        }
        // The menu's top-left sits at the anchor's bottom-left, moved by x and the y offset.
        mPopupWindow.showAsDropDown(mAnchorView, x, mOffsetY, Gravity.START);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
