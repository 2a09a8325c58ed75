/*
 * Renders each RecruitSiteGroup as one row: its letter label above a FlowLayout holding one
 * tappable cell per city. Taps are forwarded to the listener set through setSelectedListener.
 * getLetterPosition maps a sidebar letter to an index in the data so the list can be moved to that
 * group. The flow layout is cleared and rebuilt on every bind.
 */
package cn.zennovik.activity.ui.citypicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import cn.stzp.framework.select.bean.AppCity;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.RecruitSiteGroup;

/**
 * The grouped site list of the city picker: one row per letter, its letter above the group's
 * sites. Tapping a site reports it to the {@link OnSelectedListener}.
 */
public class SearchCityAdapter extends BaseQuickAdapter<RecruitSiteGroup, BaseViewHolder> {
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnSelectedListener mSelectedListener;

    public SearchCityAdapter(@Nullable List<RecruitSiteGroup> data) {
        super(R.layout.item_search_city_group, data);
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    /** The data position of the letter's group; -1 when no group has that letter. */
    public int getLetterPosition(String letter) {
        // Matches case-insensitively and returns the first group with that letter, skipping groups
        // whose letter is null. The result is an index into getData().
        List<RecruitSiteGroup> groups = getData();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getLetter() != null && groups.get(i).getLetter().equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitSiteGroup item) {
        helper.setText(R.id.tv_search_city_group_letter, item.getLetter());
        FlowLayout sites = helper.getView(R.id.fl_search_city_group_sites);
        // A recycled row still holds the previous group's cells, so they are removed before the
        // row is refilled.
        sites.removeAllViews();
        // Converts 10 dp to pixels with the screen density; for example, density 3.0 gives 30 px.
        // The same gap is used between cells and between rows.
        int spacing = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        sites.setChildSpacing(spacing);
        sites.setRowSpacing(spacing);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Iterates item.getCities() directly, so each group must provide a non-null city list.
        for (final AppCity city : item.getCities()) {
            TextView cell = (TextView) inflater.inflate(R.layout.item_search_city_site, sites, false);
            cell.setText(city.getSiteName());
            // Each listener captures its own final city, so a tap reports the city of the cell
            // that was tapped.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedListener != null) {
                        mSelectedListener.onSelected(city);
                    }
                }
            });
            sites.addView(cell);
        }
    }

    /**
     * Implemented by the picker to receive the tapped site as an AppCity.
     */
    public interface OnSelectedListener {
        void onSelected(AppCity city);
    }
}
