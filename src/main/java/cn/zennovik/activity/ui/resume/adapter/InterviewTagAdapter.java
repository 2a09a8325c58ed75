/*
 * Shows interview tags as chips in a RecyclerView and tracks which ones are chosen. The
 * constructor takes the full tag list, setSelectTag copies the preselected tags and setEditable
 * decides whether taps toggle. Both setters only store state, so a list already on screen changes
 * only after its next notify. getSelectedTagStr reads the choice back in the order of the tag
 * list.
 */
package cn.zennovik.activity.ui.resume.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.zennovik.activity.R;

/**
 * Tag chips of an interview comment. Editable chips toggle when tapped; the chosen ones are
 * {@link #getSelectedTagStr()} (comma separated, in the tags' order).
 */
public class InterviewTagAdapter extends RecyclerView.Adapter<InterviewTagAdapter.TagHolder> {

    private final ArrayList<String> mTags;
    /**
     * Chosen tags are held by value, so duplicate strings in mTags share one selection state.
     */
    private final ArrayList<String> mSelectTags = new ArrayList<>();
    private boolean mEditable;

    public InterviewTagAdapter(ArrayList<String> tags) {
        // The list is kept by reference, not copied. A null list becomes empty, which makes
        // getItemCount return 0.
        mTags = tags == null ? new ArrayList<>() : tags;
    }

    /**
     * Copies the given tags, so later edits to the caller's list do not change the selection; null
     * just clears it.
     */
    public void setSelectTag(ArrayList<String> selectTags) {
        mSelectTags.clear();
        if (selectTags != null) {
            mSelectTags.addAll(selectTags);
        }
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    /** The chosen tags, comma separated ("" when none). */
    public String getSelectedTagStr() {
        StringBuilder text = new StringBuilder();
        // Walking mTags rather than mSelectTags keeps display order and drops chosen tags that are
        // not offered. For example, tags [A, B, C] with B then A chosen give "A,B".
        for (String tag : mTags) {
            if (mSelectTags.contains(tag)) {
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(tag);
            }
        }
        return text.toString();
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interview_tag_item, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        final String tag = mTags.get(position);
        // Read-only chips show the saved tags, all as chosen.
        boolean selected = !mEditable || mSelectTags.contains(tag);
        holder.tvTag.setText(tag);
        holder.tvTag.setSelected(selected);
        holder.tvTag.setTextColor(Color.parseColor(selected ? "#096BF3" : "#565656"));
        holder.tvTag.setBackgroundColor(Color.parseColor(selected ? "#FFE8F0FE" : "#FFF5F6F8"));
        // Non-editable chips get a null listener and, through setClickable(false), take no taps.
        holder.itemView.setOnClickListener(mEditable ? (View.OnClickListener) v -> {
            if (mSelectTags.contains(tag)) {
                mSelectTags.remove(tag);
            } else {
                mSelectTags.add(tag);
            }
            // The position is read at click time because the bound position may have shifted since
            // binding. Only that chip rebinds to show its new colours.
            notifyItemChanged(holder.getAdapterPosition());
        } : null);
        holder.itemView.setClickable(mEditable);
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView tvTag;

        TagHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_interview_tag);
        }
    }
}
