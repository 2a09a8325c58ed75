/*
 * Fills each keyword cell with the entry's text and picks its colour from the entry's IsRed flag;
 * the cell layout is fixed in the constructor.
 */
package cn.zennovik.activity.ui.home.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.search.bean.JobSectionCategory;

/** One cell of the job keyword grid: the keyword, in the accent colour when it is popular. */
public class JobSectionCategoryAdapter extends BaseQuickAdapter<JobSectionCategory, BaseViewHolder> {

    public JobSectionCategoryAdapter(@Nullable List<JobSectionCategory> data) {
        super(R.layout.item_home_job_section_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobSectionCategory item) {
        // Text and colour are both set on every bind, so a recycled cell that last showed a red
        // entry goes back to gray for a plain one.
        helper.setText(R.id.tv_job_section_category, item.Text)
                .setTextColor(R.id.tv_job_section_category, mContext.getResources()
                        .getColor(item.IsRed ? R.color.home_keyword_hot : R.color.gray_word));
    }
}
