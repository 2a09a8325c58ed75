/*
 * Adds item offsets along the list axis and on both cross-axis sides of each item.
 */
package cn.stzp.framework.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing for a linear RecyclerView list. */
public class RvItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean mHorizontal;
    private final int mSpace;
    private final int mSide;
    private final int mEdge;

    public RvItemDecoration(boolean horizontal, int space, int side, int edge) {
        mHorizontal = horizontal;
        mSpace = space;
        mSide = side;
        mEdge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Each item gets spacing before it, and only the last item gets any after it, so gaps are
        // never doubled. Example: three items with space 10 and edge 20 get leading offsets 20, 10
        // and 10, plus a trailing 20 on the third; a single item gets the edge value on both ends.
        int before = position == 0 ? mEdge : mSpace;
        int after = position == count - 1 ? mEdge : 0;
        if (mHorizontal) {
            outRect.set(before, mSide, after, mSide);
        } else {
            outRect.set(mSide, before, mSide, after);
        }
    }
}
