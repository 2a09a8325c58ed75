/*
 * Binds job categories to rows showing the subcategory title and the name, with the search keyword
 * coloured in the app primary colour inside the name.
 */
package cn.zennovik.activity.ui.job.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.zennovik.activity.R;
import cn.stzp.framework.select.bean.JobCategory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

public class IntentJobSearchSubAdapter extends BaseQuickAdapter<JobCategory, BaseViewHolder> {
    /**
     * Read by every convert call, so it has to be set before the list binds.
     */
    String mKeyWord;

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public IntentJobSearchSubAdapter(List<JobCategory> data) {

        super(R.layout.resume_searcher_intent_job_sub_item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobCategory item) {
        SpannableString spannableString = new SpannableString(item.getName());
        //关键字不含字母时高亮匹配的文字
        if (!Pattern.compile("[a-zA-Z]").matcher(mKeyWord).find()) {
            // A whole-keyword match colours only its first occurrence: keyword "开发" in "Java开发工程师"
            // colours indices 4 to 6.
            if (item.getName().indexOf(mKeyWord) != -1) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_primary_color)), item.getName().indexOf(mKeyWord), item.getName().indexOf(mKeyWord) + mKeyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Otherwise each keyword character is coloured at its first place in the name and
                // absent ones are skipped: "工开" in "开发工程师" colours index 2 and index 0.
                char[] chars = mKeyWord.toCharArray();
                for (char aChar : chars) {
                    int index = item.getName().indexOf(String.valueOf(aChar));
                    if (index == -1) {
                        continue;
                    }
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_primary_color)),
                            index,
                            index + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Both texts are set on every bind, so a recycled row does not keep the previous row's
        // text.
        helper.setText(R.id.tv_intent_job_catalog, item.getSubCategoryTitle());
        helper.setText(R.id.tv_intent_job, spannableString);
    }
}
