/*
 * Binds each stored job tab to a row with its name, hides "move up" on the first data row, and
 * sends taps on "move up" and "delete" to the adapter's item-child click listener.
 */
package cn.zennovik.activity.ui.home.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.HomeSearchJobEntity;

/** A row of the job tab editor: the tab's name, "move up" (not on the first) and "delete". */
public class HomeSearchJobSortAdapter extends BaseQuickAdapter<HomeSearchJobEntity, BaseViewHolder> {

    public HomeSearchJobSortAdapter(@Nullable List<HomeSearchJobEntity> data) {
        super(R.layout.item_home_job_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchJobEntity item) {
        // The position is taken relative to the header count. With one header, the first tab sits
        // at adapter position 1, and 1 − 1 = 0 hides its move-up. Both controls report through the
        // child-click listener, not the item listener.
        helper.setText(R.id.tv_home_job_sort_name, item.getJobName())
                .setVisible(R.id.tv_home_job_sort_up, helper.getAdapterPosition() - getHeaderLayoutCount() > 0)
                .addOnClickListener(R.id.tv_home_job_sort_up, R.id.tv_home_job_sort_delete);
    }
}
