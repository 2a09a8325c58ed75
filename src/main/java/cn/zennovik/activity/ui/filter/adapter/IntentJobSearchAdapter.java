/*
 * Lists search results, showing each item's desc above its name. The first occurrence of the
 * keyword from setKeyWord is coloured in the primary colour. The keyword is stored in the adapter,
 * and a change shows only once rows are rebound.
 */
package cn.zennovik.activity.ui.filter.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.stzp.framework.select.bean.JobCategory;
import cn.zennovik.activity.R;

/**
 * Flat list of jobs found by a keyword: the job's branch ("industry-profession", its desc) above
 * its name, with the keyword coloured in the name.
 */
public class IntentJobSearchAdapter extends BaseQuickAdapter<JobCategory, BaseViewHolder> {

    private String mKeyWord = "";

    public IntentJobSearchAdapter(List<JobCategory> data) {
        super(R.layout.resume_searcher_intent_job_sub_item_search, data);
    }

    public void setKeyWord(String keyWord) {
        // Null becomes "" so convert can call isEmpty and indexOf without a null check.
        mKeyWord = keyWord == null ? "" : keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobCategory item) {
        String name = item.getName() == null ? "" : item.getName();
        SpannableString text = new SpannableString(name);
        // An empty keyword highlights nothing. Otherwise only the first exact match is coloured:
        // for the name 前端工程师 and keyword 工程, indexOf gives 2 and the span covers 2 to 4.
        int start = mKeyWord.isEmpty() ? -1 : name.indexOf(mKeyWord);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_primary_color)),
                    start, start + mKeyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_intent_job_catalog, item.getDesc());
        helper.setText(R.id.tv_intent_job, text);
    }
}
