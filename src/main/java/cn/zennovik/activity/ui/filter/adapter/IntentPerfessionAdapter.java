package cn.zennovik.activity.ui.filter.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.stzp.framework.select.bean.JobCategory;
import cn.zennovik.activity.R;

/**
 * Second column of the job-category picker: the professions of the chosen industry. The selected entry (same uid as {@link #setSelectJobCategory}) is shown in the primary
 * colour on white, the others in grey.
 */
public class IntentPerfessionAdapter extends BaseQuickAdapter<JobCategory, BaseViewHolder> {

    private JobCategory mSelectJobCategory;

    public IntentPerfessionAdapter(List<JobCategory> data) {
        super(R.layout.intent_job_category_item, data);
    }

    public void setSelectJobCategory(JobCategory jobCategory) {
        mSelectJobCategory = jobCategory;
    }

    public JobCategory getSelectJobCategory() {
        return mSelectJobCategory;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobCategory item) {
        boolean selected = mSelectJobCategory != null && String.valueOf(mSelectJobCategory.getUid()).equals(String.valueOf(item.getUid()));
        helper.setText(R.id.tv_intent_job_category, item.getName());
        helper.setTextColor(R.id.tv_intent_job_category, ContextCompat.getColor(mContext, selected ? R.color.app_primary_color : R.color.form_text_gray));
        helper.setBackgroundColor(R.id.tv_intent_job_category, ContextCompat.getColor(mContext, selected ? R.color.white : R.color.form_bg_gray));
    }
}
