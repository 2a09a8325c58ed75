package cn.zennovik.activity.ui.job.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.data.TIMLocation;

/**
 * Places around the map centre with one selected place (ticked). The selection survives new
 * lists: a row is ticked when it is the same place (name and coordinates) as the selection.
 */
public class MapPositionAdapter extends BaseQuickAdapter<TIMLocation, BaseViewHolder> {

    private TIMLocation mSelectPoi;

    public MapPositionAdapter() {
        super(R.layout.map_position_item, null);
    }

    public TIMLocation getSelectPoi() {
        return mSelectPoi;
    }

    public void setSelected(TIMLocation location) {
        mSelectPoi = location;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMLocation item) {
        helper.setText(R.id.tv_map_poi_name, item.getName());
        helper.setText(R.id.tv_map_poi_address, item.getAddress());
        helper.getView(R.id.iv_map_poi_selected).setVisibility(isSamePlace(item, mSelectPoi) ? View.VISIBLE : View.INVISIBLE);
    }

    static boolean isSamePlace(TIMLocation a, TIMLocation b) {
        if (a == null || b == null) {
            return false;
        }
        if (a == b) {
            return true;
        }
        boolean sameName = a.getName() == null ? b.getName() == null : a.getName().equals(b.getName());
        return sameName && Math.abs(a.getLat() - b.getLat()) < 1e-6 && Math.abs(a.getLng() - b.getLng()) < 1e-6;
    }
}
