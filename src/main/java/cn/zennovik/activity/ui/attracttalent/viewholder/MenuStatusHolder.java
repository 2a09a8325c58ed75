/*
 * Shows a drop-down menu for filtering by status. A tap moves the highlight to the chosen option
 * and reports a status code plus text through OnSelectedLisener. The binding class assigns mTitle
 * and sends taps on the title, six status options and cl_tab to onViewClick. initView highlights
 * the title first.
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

public class MenuStatusHolder extends BaseViewHolder {
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * The option currently highlighted. onViewClick reads it, so it must first be set to mTitle by
     * initView.
     */
    TextView mLastTv;
    OnSelectedLisener onSelectedLisener;

    public MenuStatusHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drop_menu_status;
    }

    @Override
    protected void initView() {
        mTitle.setTextColor(Color.parseColor("#096BF3"));
        mLastTv = mTitle;
    }

    public void setOnSelectedLisener(OnSelectedLisener onSelectedLisener) {
        this.onSelectedLisener = onSelectedLisener;
    }

    public interface OnSelectedLisener {
        void onSelected(int type, String title);
    }

    @OnClick({R.id.title, R.id.normal, R.id.stop, R.id.overdue, R.id.soldout, R.id.inreview, R.id.cl_tab, R.id.drawback})
    public void onViewClick(View view) {
        // With no listener set, taps are ignored and the highlight stays where it is.
        if (onSelectedLisener == null) {
            return;
        }
        // cl_tab sends -10 with an empty value and returns early, so it is never cast or
        // recolored.
        if (view.getId() == R.id.cl_tab) {
            onSelectedLisener.onSelected(-10, "");
            return;
        }
        TextView tempTv = (TextView) view;
        // The old option is grayed first, then the new one is colored, so one option stays
        // highlighted, even after a repeat tap on the same one.
        mLastTv.setTextColor(Color.parseColor("#565656"));
        tempTv.setTextColor(Color.parseColor("#096BF3"));
        mLastTv = tempTv;
        String value = tempTv.getText().toString();
        switch (view.getId()) {
            case R.id.title:
                // The title sends -1 with a fixed label. It cannot use 0 as the other menus do,
                // because stop already sends 0.
                onSelectedLisener.onSelected(-1, "状态");
                break;
            // Codes skip numbers: normal 1, stop 0, soldout 3, overdue 4, inreview 5, drawback 7.
            // Nothing sends 2 or 6.
            case R.id.normal:
                onSelectedLisener.onSelected(1, value);
                break;
            case R.id.stop:
                onSelectedLisener.onSelected(0, value);
                break;
            case R.id.soldout:
                onSelectedLisener.onSelected(3, value);
                break;
            case R.id.overdue:
                onSelectedLisener.onSelected(4, value);
                break;
            case R.id.inreview:
                onSelectedLisener.onSelected(5, value);
                break;
            case R.id.drawback:
                onSelectedLisener.onSelected(7, value);
                break;
        }
    }
}
