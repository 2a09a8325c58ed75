/* Stand-in for com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_SOUND = 3;
    private static final int TYPE_OTHER = 4;
    private static final int TYPE_CUSTOM_BASE = 1000;

    private final List<TUIMessageBean> mDataSource = new ArrayList<>();
    private final Map<Class<?>, Integer> mCustomTypes = new HashMap<>();
    private final List<Class<? extends MessageItemHolder>> mCustomHolders = new ArrayList<>();
    private MessageRecyclerView mRecyclerView;
    private ChatPresenter mPresenter;

    public void setMessageRecyclerView(MessageRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.mPresenter = presenter;
    }

    /** The messages shown, oldest first (without the header row). */
    public List<TUIMessageBean> getDataSource() {
        return mDataSource;
    }

    /** The message at an adapter position (position 0 is the header: null). */
    public TUIMessageBean getItem(int position) {
        int index = position - 1;
        return index >= 0 && index < mDataSource.size() ? mDataSource.get(index) : null;
    }

    public void setDataSource(List<TUIMessageBean> data) {
        mDataSource.clear();
        if (data != null) mDataSource.addAll(data);
        notifyDataSetChanged();
        if (mRecyclerView != null) mRecyclerView.scrollToEnd();
    }

    public void addToEnd(TUIMessageBean bean) {
        mDataSource.add(bean);
        notifyItemInserted(mDataSource.size());
        if (mRecyclerView != null) mRecyclerView.scrollToEnd();
    }

    public void addOlder(List<TUIMessageBean> older) {
        mDataSource.addAll(0, older);
        notifyItemRangeInserted(1, older.size());
    }

    public void remove(TUIMessageBean bean) {
        int index = mDataSource.indexOf(bean);
        if (index >= 0) {
            mDataSource.remove(index);
            notifyItemRemoved(index + 1);
        }
    }

    /** Rebinds the whole list (a full change). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        TUIMessageBean bean = getItem(position);
        Class<? extends MessageItemHolder> holder = bean == null ? null
                : TUIChatService.getInstance().getMessageViewHolderClass(bean.getClass());
        if (holder != null) {
            Integer type = mCustomTypes.get(bean.getClass());
            if (type == null) {
                type = TYPE_CUSTOM_BASE + mCustomHolders.size();
                mCustomTypes.put(bean.getClass(), type);
                mCustomHolders.add(holder);
            }
            return type;
        }
        if (bean instanceof TextMessageBean) return TYPE_TEXT;
        if (bean instanceof ImageMessageBean) return TYPE_IMAGE;
        if (bean instanceof SoundMessageBean) return TYPE_SOUND;
        return TYPE_OTHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            View header = new View(context);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        View itemView = createItemView(context);
        if (viewType >= TYPE_CUSTOM_BASE) {
            Class<? extends MessageItemHolder> holderClass = mCustomHolders.get(viewType - TYPE_CUSTOM_BASE);
            try {
                return holderClass.getConstructor(View.class).newInstance(itemView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        switch (viewType) {
            case TYPE_TEXT:
                return new TextHolder(itemView);
            case TYPE_IMAGE:
                return new ImageHolder(itemView);
            case TYPE_SOUND:
                return new SoundHolder(itemView);
            default:
                return new OtherHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            if (mPresenter != null) mPresenter.loadOlderMessages();
            return;
        }
        MessageItemHolder itemHolder = (MessageItemHolder) holder;
        itemHolder.setAdapter(this);
        itemHolder.setOnItemClickListener(mRecyclerView != null ? mRecyclerView.getOnItemClickListener() : null);
        itemHolder.layoutViews(getItem(position), position);
    }

    /** The kit's row: time line, then [left avatar][content][right avatar], and the revoked tip. */
    public static View createItemView(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * d);
        item.setPadding(pad, pad / 2, pad, pad / 2);

        TextView time = new TextView(context);
        time.setId(MessageItemHolder.ID_TIME);
        time.setGravity(Gravity.CENTER);
        time.setTextColor(Color.GRAY);
        time.setTextSize(12);
        item.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setId(MessageItemHolder.ID_ROW);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int avatar = (int) (40 * d);
        ImageView left = new ImageView(context);
        left.setId(MessageItemHolder.ID_LEFT_AVATAR);
        row.addView(left, new LinearLayout.LayoutParams(avatar, avatar));
        FrameLayout content = new FrameLayout(context);
        content.setId(MessageItemHolder.ID_CONTENT);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        contentParams.setMargins(pad, 0, pad, 0);
        row.addView(content, contentParams);
        ImageView right = new ImageView(context);
        right.setId(MessageItemHolder.ID_RIGHT_AVATAR);
        row.addView(right, new LinearLayout.LayoutParams(avatar, avatar));
        item.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView revoke = new TextView(context);
        revoke.setId(MessageItemHolder.ID_REVOKE_TIP);
        revoke.setGravity(Gravity.CENTER);
        revoke.setTextColor(Color.GRAY);
        revoke.setVisibility(View.GONE);
        item.addView(revoke, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /** Text in a bubble with the list's bubble and font colour. */
    static class TextHolder extends MessageItemHolder {
        private final TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = new TextView(itemView.getContext());
            msgContentFrame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
            super.layoutViews(msg, position);
            text.setText(((TextMessageBean) msg).getText());
            boolean self = msg.isSelf();
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = self ? Gravity.END : Gravity.START;
            MessageRecyclerView list = mAdapter != null ? mAdapter.mRecyclerView : null;
            if (list != null) {
                text.setBackground(self ? list.getRightBubble() : list.getLeftBubble());
                int color = self ? list.getRightChatContentFontColor() : list.getLeftChatContentFontColor();
                if (color != 0) text.setTextColor(color);
            }
        }
    }

    /** The picture, loaded with Glide from its path or URI. */
    static class ImageHolder extends MessageItemHolder {
        private final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = new ImageView(itemView.getContext());
            int size = (int) (120 * itemView.getResources().getDisplayMetrics().density);
            msgContentFrame.addView(image, new FrameLayout.LayoutParams(size, size));
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
            super.layoutViews(msg, position);
            ((FrameLayout.LayoutParams) image.getLayoutParams()).gravity = msg.isSelf() ? Gravity.END : Gravity.START;
            Glide.with(image.getContext()).load(((ImageMessageBean) msg).getPath()).into(image);
        }
    }

    /** "[语音] n\"" for a voice message. */
    static class SoundHolder extends MessageItemHolder {
        private final TextView text;

        SoundHolder(View itemView) {
            super(itemView);
            text = new TextView(itemView.getContext());
            msgContentFrame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
            super.layoutViews(msg, position);
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = msg.isSelf() ? Gravity.END : Gravity.START;
            // This stub only shows the duration as text; the public TUIKit sound holder also plays
            // the recording when the message is tapped.
            text.setText(String.format("[语音] %d\"", ((SoundMessageBean) msg).getDuration()));
        }
    }

    /** A message type without a registered holder: its display text. */
    static class OtherHolder extends MessageItemHolder {
        private final TextView text;

        OtherHolder(View itemView) {
            super(itemView);
            text = new TextView(itemView.getContext());
            msgContentFrame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void layoutViews(TUIMessageBean msg, int position) {
            super.layoutViews(msg, position);
            text.setText(msg.onGetDisplayString());
        }
    }
}
