/*
 * Binds favourite résumés to list rows. Each row shows the job seeker's name, a " | "-joined line
 * of sex, education, experience and salary, the sought job and the add date. Its checkbox is
 * mirrored into the bean's isChecked, and each change is reported to the one OnItemChangeListener,
 * so the screen can recount the selection from the beans.
 */
package cn.zennovik.activity.ui.resume.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.data.FavoriteBean;

/**
 * Rows of a favourites folder: the job seeker and the job they seek, with a checkbox that marks
 * {@code isChecked}.
 */
public class FavoriteAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> {

    private OnItemChangeListener mItemChangeListener;

    public FavoriteAdapter(@Nullable List<FavoriteBean> data) {
        super(R.layout.resume_favorite_item, data);
    }

    public void setItemChangeListener(OnItemChangeListener listener) {
        mItemChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FavoriteBean item) {
        // Sex code 2 reads as 女 and every other value, including an unset 0, as 男. Null or empty
        // parts drop out of the joined line.
        helper.setText(R.id.tv_favorite_item_name, item.JwName)
                .setText(R.id.tv_favorite_item_info, InvitedRecordAdapter.join(item.JwSex == 2 ? "女" : "男",
                        item.Learn, item.Expr, item.Money))
                .setText(R.id.tv_favorite_item_job, "求职意向：" + (item.JobName == null ? "" : item.JobName))
                .setText(R.id.tv_favorite_item_date, item.AddDate == null ? "" : item.AddDate);
        CheckBox cb = helper.getView(R.id.cb_favorite_item);
        // Recycled rows keep the previous row's listener. Clearing it first stops setChecked from
        // writing this row's state into the old bean and firing a false change.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isChecked);
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.isChecked = isChecked;
            if (mItemChangeListener != null) {
                mItemChangeListener.onCheckedChanged();
            }
        });
    }

    public interface OnItemChangeListener {
        void onCheckedChanged();
    }
}
