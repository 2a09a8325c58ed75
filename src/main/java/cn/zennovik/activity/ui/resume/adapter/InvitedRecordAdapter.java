/*
 * Binds invitation records to list rows: the job seeker, a " | "-joined sex, education and
 * experience line, the invited job, the invite date and one state label shared by all rows.
 * setTitle and setShowCB redraw the whole list. Each checkbox writes the bean's isChecked and
 * reports to the one change listener. join is also used by the favourite and nearby adapters.
 */
package cn.zennovik.activity.ui.resume.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.data.InvitedRecordBean;

/**
 * Rows of an invitation-record tab: the job seeker, the job invited to and the date, with the
 * tab's state; in edit mode each row has a checkbox that marks {@code isChecked}.
 */
public class InvitedRecordAdapter extends BaseQuickAdapter<InvitedRecordBean, BaseViewHolder> {

    /**
     * Shown as the state of every row; the bean's own State field is not read here.
     */
    private String mTitle = "";
    private boolean mShowCB = true;
    private OnItemChangeListener mItemChangeListener;

    public InvitedRecordAdapter(@Nullable List<InvitedRecordBean> data) {
        super(R.layout.resume_invited_record_item, data);
    }

    /** The state shown on every row (未查看, 已查看 ...). */
    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        notifyDataSetChanged();
    }

    /** Whether rows show their checkbox (edit mode). */
    public void setShowCB(boolean showCB) {
        mShowCB = showCB;
        notifyDataSetChanged();
    }

    public void setItemChangeListener(OnItemChangeListener listener) {
        mItemChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvitedRecordBean item) {
        helper.setText(R.id.tv_invited_item_name, item.getJwName())
                .setText(R.id.tv_invited_item_info, join(item.JwSex == 2 ? "女" : "男", item.Learn, item.Expr))
                .setText(R.id.tv_invited_item_job, "邀约职位：" + (item.getJobName() == null ? "" : item.getJobName()))
                .setText(R.id.tv_invited_item_date, item.InviteDate == null ? "" : item.InviteDate)
                .setText(R.id.tv_invited_item_state, mTitle);
        CheckBox cb = helper.getView(R.id.cb_invited_item);
        // Hiding the box leaves isChecked as it was, so a selection survives leaving and
        // re-entering edit mode unless the caller clears it.
        cb.setVisibility(mShowCB ? View.VISIBLE : View.GONE);
        // Cleared before setChecked so a recycled row's old listener cannot write into the
        // previous bean.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.isChecked);
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.isChecked = isChecked;
            if (mItemChangeListener != null) {
                mItemChangeListener.onCheckedChanged();
            }
        });
    }

    /**
     * Joins the non-empty parts with " | ", skipping null and empty ones so no separator doubles.
     * For example, ("男", null, "本科", "3年") gives "男 | 本科 | 3年", and all-empty input gives "".
     */
    static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(" | ");
            }
            text.append(part);
        }
        return text.toString();
    }

    public interface OnItemChangeListener {
        void onCheckedChanged();
    }
}
