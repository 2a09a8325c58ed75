/*
 * Binds nearby job seekers to list rows: name, a " | "-joined sex, education and experience line,
 * the sought job, and the distance as formatted by distance.
 */
package cn.zennovik.activity.ui.resume.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.data.NearEmpBean;

/**
 * Rows of the nearby job seekers: name, the job they seek, and how far away they are.
 */
public class NearbyListAdapter extends BaseQuickAdapter<NearEmpBean, BaseViewHolder> {

    public NearbyListAdapter(@Nullable List<NearEmpBean> data) {
        super(R.layout.resume_nearby_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearEmpBean item) {
        helper.setText(R.id.tv_nearby_item_name, item.getJwName())
                .setText(R.id.tv_nearby_item_info, InvitedRecordAdapter.join(item.JwSex == 2 ? "女" : "男",
                        item.Learn, item.Expr))
                .setText(R.id.tv_nearby_item_job, "求职意向：" + (item.JobName == null ? "" : item.JobName))
                .setText(R.id.tv_nearby_item_distance, distance(item.Distance));
    }

    /** "850m" below one kilometre, "1.5km" above. */
    static String distance(int metres) {
        // Below 1000 the whole metres are printed. From 1000 up the value is divided as a float
        // and rounded to one decimal, e.g. 1549 gives "1.5km" and 1000 gives "1.0km". Locale.ROOT
        // keeps the decimal mark a dot in every device locale.
        if (metres < 1000) {
            return metres + "m";
        }
        return String.format(Locale.ROOT, "%.1fkm", metres / 1000f);
    }
}
