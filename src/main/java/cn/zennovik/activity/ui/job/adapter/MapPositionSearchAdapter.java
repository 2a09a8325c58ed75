/*
 * Binds searched places to rows showing name and address, colouring the first match of the current
 * keyword in each name with the app's primary colour. setKeyword stores the keyword in lower case
 * and convert lower-cases each name, so the match ignores case. setKeyword does not redraw, so
 * rows keep their old colouring until they are bound again.
 */
package cn.zennovik.activity.ui.job.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.data.TIMLocation;

/**
 * Places matching the typed keyword; the keyword is coloured in each name (ignoring case).
 */
public class MapPositionSearchAdapter extends BaseQuickAdapter<TIMLocation, BaseViewHolder> {

    /**
     * Never null: setKeyword turns null into an empty string, and an empty keyword means nothing
     * is coloured.
     */
    private String mKeyword = "";

    public MapPositionSearchAdapter() {
        super(R.layout.map_position_search_item, null);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword == null ? "" : keyword.toLowerCase();
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMLocation item) {
        String name = item.getName() == null ? "" : item.getName();
        SpannableString text = new SpannableString(name);
        if (!mKeyword.isEmpty()) {
            // Only the first match is coloured. For example, keyword "park" in "Central Park"
            // matches at 8 of "central park", and characters 8 to 12 get the colour.
            int start = name.toLowerCase().indexOf(mKeyword);
            if (start >= 0) {
                // The span uses positions from the lower-cased name on the original text, so both
                // must line up character for character.
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_primary_color)),
                        start, start + mKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        helper.setText(R.id.tv_map_poi_name, text);
        helper.setText(R.id.tv_map_poi_address, item.getAddress());
    }
}
