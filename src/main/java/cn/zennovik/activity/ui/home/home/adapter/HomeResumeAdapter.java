/*
 * Binds each HomeResumeBean to a talent row. It builds one summary line from sex, education and
 * experience, and prefixes the sought job with 求职意向：.
 */
package cn.zennovik.activity.ui.home.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.home.home.bean.HomeResumeBean;

/** A talent row: name, sex / education / experience, the job sought and the expected salary. */
public class HomeResumeAdapter extends BaseQuickAdapter<HomeResumeBean, BaseViewHolder> {

    public HomeResumeAdapter(@Nullable List<HomeResumeBean> data) {
        super(R.layout.item_home_resume, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResumeBean item) {
        // Only JwSex 2 shows 女; any other value, including 0 or unset, shows 男.
        StringBuilder info = new StringBuilder(item.JwSex == 2 ? "女" : "男");
        // Null or empty parts are skipped together with their separator: with Learn null and Expr
        // 3年, the line reads 男 | 3年.
        for (String part : new String[]{item.Learn, item.Expr}) {
            if (part != null && !part.isEmpty()) info.append(" | ").append(part);
        }
        helper.setText(R.id.tv_home_resume_name, item.getJwName())
                .setText(R.id.tv_home_resume_info, info.toString())
                .setText(R.id.tv_home_resume_job, "求职意向：" + (item.JobName == null ? "" : item.JobName))
                .setText(R.id.tv_home_resume_money, item.Money == null ? "" : item.Money);
    }
}
