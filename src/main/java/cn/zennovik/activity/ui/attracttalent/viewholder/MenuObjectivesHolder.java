/*
 * Shows a drop-down menu of promotion objectives and reports each tap to OnSelectedLisener as an
 * integer type plus a text value. The binding class fills mTitle and sends taps on the title, job,
 * enterprise and cl_tab views to onViewClick. initView marks the title as the first highlighted
 * option.
 */
package cn.zennovik.activity.ui.attracttalent.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.stzp.framework.base.BaseViewHolder;

public class MenuObjectivesHolder extends BaseViewHolder {
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * The option currently highlighted. It is set to mTitle in initView, so onViewClick depends on
     * initView having run first.
     */
    TextView mLastTv;
    private OnSelectedLisener onSelectedLisener;

    public void setOnSelectedLisener(OnSelectedLisener onSelectedLisener) {
        this.onSelectedLisener = onSelectedLisener;
    }

    public interface OnSelectedLisener {
        void onSelected(int type, String value);
    }

    public MenuObjectivesHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drop_menu_objectives;
    }

    @Override
    protected void initView() {
        mTitle.setTextColor(Color.parseColor("#096BF3"));
        mLastTv = mTitle;
    }

    @OnClick({R.id.title, R.id.job, R.id.enterprise, R.id.cl_tab})
    public void onViewClick(View view) {
        // With no listener set, taps do nothing at all, not even a highlight change.
        if (onSelectedLisener == null) {
            return;
        }
        // cl_tab reports type -10 with an empty value and returns before the TextView cast, so the
        // highlight does not move.
        if (view.getId() == R.id.cl_tab) {
            onSelectedLisener.onSelected(-10, "");
            return;
        }
        TextView tempTv = (TextView) view;
        // The previous option is grayed before the new one is colored, so exactly one option stays
        // highlighted; tapping the same option again leaves it highlighted and reports it again.
        mLastTv.setTextColor(Color.parseColor("#565656"));
        tempTv.setTextColor(Color.parseColor("#096BF3"));
        mLastTv = tempTv;
        String value = tempTv.getText().toString();
        switch (view.getId()) {
            case R.id.title:
                // The title reports a fixed label rather than its displayed text.
                onSelectedLisener.onSelected(0, "推广目标");
                break;
            case R.id.job:
                onSelectedLisener.onSelected(1, value);
                break;
            case R.id.enterprise:
                onSelectedLisener.onSelected(2, value);
                break;
        }

    }
}
