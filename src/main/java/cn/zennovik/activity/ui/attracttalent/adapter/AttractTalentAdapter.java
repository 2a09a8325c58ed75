/*
 * Turns each AttractTalent order into an attract_talent_item row. convert() maps the numeric
 * PortType and ConsumeType to labels and combines them with the used and bought counts into one
 * info line. It registers the manage and renew buttons as child clicks, so the list's owner
 * handles both through the adapter's child-click listener rather than here.
 */
package cn.zennovik.activity.ui.attracttalent.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;

/**
 * Rows of the ad list: title, state, position and billing, dates; "设置" and "续期" buttons.
 */
public class AttractTalentAdapter extends BaseQuickAdapter<AttractTalent, BaseViewHolder> {

    public AttractTalentAdapter(@Nullable List<AttractTalent> data) {
        super(R.layout.attract_talent_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttractTalent item) {
        // Any PortType besides 1 and 2, meaning 3 as well as any unexpected value, is labelled
        // APP.
        String port;
        switch (item.PortType) {
            case 1:
                port = "网站";
                break;
            case 2:
                port = "大屏";
                break;
            default:
                port = "APP";
                break;
        }
        String consume;
        // Type 2 shares the default with unknown values. Example: port 1, ConsumeType 3, UsedCount
        // 12 and PayCount 100 give "网站 · 简历付费 · 已用12/100".
        switch (item.getConsumeType()) {
            case 1:
                consume = "展现";
                break;
            case 3:
                consume = "简历";
                break;
            default:
                consume = "点击";
                break;
        }
        helper.setText(R.id.tv_attract_talent_item_title, item.getTitle())
                .setText(R.id.tv_attract_talent_item_status, item.getStatusText())
                .setText(R.id.tv_attract_talent_item_info, String.format("%s · %s付费 · 已用%s/%s",
                        port, consume, item.UsedCount, item.PayCount))
                .setText(R.id.tv_attract_talent_item_time, item.getShowStartTime() + "—" + item.getShowEndTime())
                .addOnClickListener(R.id.tv_attract_talent_item_manage, R.id.tv_attract_talent_item_renew);
    }
}
