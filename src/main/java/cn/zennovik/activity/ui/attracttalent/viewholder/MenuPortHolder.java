/*
 * Shows a drop-down menu of ports, moves the highlight to the tapped option and reports an integer
 * type plus text to OnSelectedLisener. The binding class assigns mTitle and sends taps on the
 * title, web, app, screen and cl_tab views to onClick. initView highlights the title first.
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

public class MenuPortHolder extends BaseViewHolder {
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * The option currently highlighted. It is null until initView sets it to mTitle, and onClick
     * reads it.
     */
    TextView mLastTv;
    OnSelectedLisener onSelectedLisener;

    public MenuPortHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drop_menu_port;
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

    @OnClick({R.id.title, R.id.web, R.id.app, R.id.screen, R.id.cl_tab})
    public void onClick(View view) {
        // If no listener is set, a tap changes neither the highlight nor anything else.
        if (onSelectedLisener == null) {
            return;
        }
        // cl_tab sends type -10 with an empty value and skips both the cast and the recoloring.
        if (view.getId() == R.id.cl_tab) {
            onSelectedLisener.onSelected(-10, "");
            return;
        }
        TextView tempTv = (TextView) view;
        // Graying the old option before coloring the new one keeps a single highlight, even when
        // the same option is tapped twice.
        mLastTv.setTextColor(Color.parseColor("#565656"));
        tempTv.setTextColor(Color.parseColor("#096BF3"));
        mLastTv = tempTv;
        String value = tempTv.getText().toString();
        switch (view.getId()) {
            case R.id.title:
                // The title sends a fixed label, not its own text.
                onSelectedLisener.onSelected(0, "端口");
                break;
            case R.id.web:
                onSelectedLisener.onSelected(1, value);
                break;
            // Screen sends 2 and app sends 3, so the type codes follow this switch and not the
            // order of ids in @OnClick.
            case R.id.screen:
                onSelectedLisener.onSelected(2, value);
                break;
            case R.id.app:
                onSelectedLisener.onSelected(3, value);
                break;
        }
    }
}
