/*
 * Gives custom message rows one card layout: a picture, title, content and description, an
 * optional list of rows, and up to two buttons. Each layoutViews call first resets every part to
 * hidden and unclickable, then lets the subclass's bind show only what its message has. A recycled
 * row therefore never keeps the previous message's picture, rows or click handlers. The protected
 * text setters show a view only when its text is non-empty.
 */
package cn.zennovik.activity.ui.tim.data;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zennovik.activity.R;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder;

/** Base of the card-shaped custom message rows (layout tim_chat_item_card_msg). */
public abstract class TIMCardMsgViewHolder extends MessageItemHolder {

    public TIMCardMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tim_chat_item_card_msg;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // reset must run before bind, because rows are recycled and bind sets only the parts its
        // message uses.
        reset();
        bind(msg);
    }

    /** Fills the card for the message. */
    protected abstract void bind(TUIMessageBean msg);

    private void reset() {
        setPicture(null);
        setTitle(null);
        setContent(null);
        setDesc(null);
        LinearLayout list = itemView.findViewById(R.id.ll_card_list);
        // Removes the rows added by addRow; without this, each rebind would append to the last
        // message's list.
        list.removeAllViews();
        list.setVisibility(View.GONE);
        itemView.findViewById(R.id.ll_card_actions).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_card_action_left).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_card_action_right).setVisibility(View.GONE);
        itemView.findViewById(R.id.ll_card).setOnClickListener(null);
        // setOnClickListener(null) leaves the view clickable, so clickability is cleared as well.
        itemView.findViewById(R.id.ll_card).setClickable(false);
    }

    protected void setTitle(CharSequence text) {
        setText(R.id.tv_card_title, text);
    }

    protected void setContent(CharSequence text) {
        setText(R.id.tv_card_content, text);
    }

    protected void setDesc(CharSequence text) {
        setText(R.id.tv_card_desc, text);
    }

    private void setText(int id, CharSequence text) {
        TextView view = itemView.findViewById(id);
        view.setText(text);
        // Null or empty text hides the view, so unset parts take no space; for example,
        // setDesc("") hides tv_card_desc.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void setPicture(String url) {
        ImageView view = itemView.findViewById(R.id.iv_card_pic);
        if (TextUtils.isEmpty(url)) {
            // Clearing the drawable stops a recycled row from showing the previous picture.
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    /** A tap anywhere on the card. */
    protected void setOnCardClick(View.OnClickListener listener) {
        // Setting a listener makes the card clickable again, undoing reset's setClickable(false).
        itemView.findViewById(R.id.ll_card).setOnClickListener(listener);
    }

    /** Adds a tappable row to the card's list. */
    protected void addRow(CharSequence text, View.OnClickListener listener) {
        LinearLayout list = itemView.findViewById(R.id.ll_card_list);
        TextView row = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.tim_chat_item_card_list_row, list, false);
        row.setText(text);
        row.setOnClickListener(listener);
        list.addView(row);
        // The list becomes visible on its first row; reset hides it again.
        list.setVisibility(View.VISIBLE);
    }

    /** The left (secondary) button; null text hides it. */
    protected void setLeftAction(CharSequence text, View.OnClickListener listener) {
        setAction(R.id.tv_card_action_left, text, listener);
    }

    /** The right (main) button; null text hides it. */
    protected void setRightAction(CharSequence text, View.OnClickListener listener) {
        setAction(R.id.tv_card_action_right, text, listener);
    }

    private void setAction(int id, CharSequence text, View.OnClickListener listener) {
        TextView view = itemView.findViewById(id);
        // Only null hides a button; an empty string still shows an empty one.
        if (text == null) {
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
            view.setOnClickListener(listener);
            // Showing either button shows the bar. The bar is hidden only in reset, so hiding one
            // button with null leaves the bar of the other in place.
            itemView.findViewById(R.id.ll_card_actions).setVisibility(View.VISIBLE);
        }
    }

    /** Joins the non-empty parts with " | ". */
    protected static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            // Null and empty parts are skipped, so separators never double. For example, join("A",
            // null, "B") gives "A | B", and join() gives "".
            if (TextUtils.isEmpty(p)) continue;
            if (sb.length() > 0) sb.append(" | ");
            sb.append(p);
        }
        return sb.toString();
    }
}
