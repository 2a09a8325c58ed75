/*
 * Builds an emoji keyboard with one entity for each code point from U+1F600 to U+1F64F, 80 in all.
 * They are shown as a scrolling grid of eight columns, with a fixed delete key drawn over the
 * bottom-end corner. Each tap goes to the OnItemSelectListener: an emoji cell passes (entity,
 * false) and the delete key passes (null, true). The listener is read at tap time, so it may be
 * set after construction. The 80 items fill 10 rows of 44 dp each.
 */
package cn.stzp.framework.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.R;

/** Emoji panel. */
public class EmojiView extends FrameLayout {
    private static final int COLUMNS = 8;

    private final List<EmojiEntity> mEmojis = new ArrayList<>();
    private OnItemSelectListener mListener;

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Smileys U+1F600..U+1F64F.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            // Every code point in the range is above U+FFFF, so Character.toChars yields a
            // surrogate pair and each content string is two chars long.
            mEmojis.add(new EmojiEntity(new String(Character.toChars(cp))));
        }
        float density = getResources().getDisplayMetrics().density;

        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(new EmojiAdapter());
        // A bottom padding of 48 dp with clipping off lets the last row scroll clear of the delete
        // key, which takes 40 dp plus a 4 dp margin.
        grid.setPadding(0, 0, 0, (int) (48 * density));
        grid.setClipToPadding(false);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView delete = new TextView(context);
        delete.setText("⌫");
        delete.setGravity(Gravity.CENTER);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        delete.setTextColor(ContextCompat.getColor(context, R.color.fw_color_text_second));
        delete.setBackgroundColor(ContextCompat.getColor(context, R.color.fw_color_white));
        delete.setContentDescription("删除");
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The delete key passes no entity, only the flag; the receiver decides what to
                    // remove.
                    mListener.onEmoticonClick(null, true);
                }
            }
        });
        // The key is 56 by 40 dp, anchored bottom-end and inset 8 dp from the right and 4 dp from
        // the bottom. It is added after the grid, so it is drawn on top of it.
        LayoutParams lp = new LayoutParams((int) (56 * density), (int) (40 * density), Gravity.BOTTOM | Gravity.END);
        lp.rightMargin = (int) (8 * density);
        lp.bottomMargin = (int) (4 * density);
        addView(delete, lp);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            int h = (int) (44 * parent.getResources().getDisplayMetrics().density);
            // MATCH_PARENT width fills the cell the grid manager gives each column, and the fixed
            // 44 dp height sets the row height.
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EmojiEntity entity = mEmojis.get(position);
            ((TextView) holder.itemView).setText(entity.getContent());
            // The click listener is set on every bind because holders are recycled across
            // positions. The entity captured here is the one currently shown in this holder.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onEmoticonClick(entity, false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEmojis.size();
        }
    }

    public interface OnItemSelectListener {
        /** @param emojiEntity the emoji tapped (null for the delete key) */
        void onEmoticonClick(EmojiEntity emojiEntity, boolean isDelBtn);
    }
}
