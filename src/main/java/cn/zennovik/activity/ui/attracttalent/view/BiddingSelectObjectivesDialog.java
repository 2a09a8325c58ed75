/*
 * Bottom sheet offering the two objectives of an ad. The caller sets the current type before
 * showing, so setUiBeforShow gives the matching option the highlight color and the other the plain
 * one. Tapping an option stores it, reports it and dismisses, while cancel dismisses without
 * reporting.
 */
package cn.zennovik.activity.ui.attracttalent.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.stzp.framework.widget.tip.dialog.BottomBaseDialog;
import cn.zennovik.activity.R;

/**
 * Bottom sheet choosing what an ad promotes: 1 a job (职位) or 2 the company brand (企业品牌). The
 * current choice is highlighted; a tap reports the type and closes the sheet.
 */
public class BiddingSelectObjectivesDialog extends BottomBaseDialog<BiddingSelectObjectivesDialog> {

    public static final int TYPE_JOB = 1;
    public static final int TYPE_BRAND = 2;

    /**
     * Any value other than TYPE_JOB or TYPE_BRAND, such as the default 0, leaves both options in
     * the plain color.
     */
    private int mType;
    private OnObjectivesSelectListener mListener;
    private TextView mTvJob;
    private TextView mTvBrand;

    public BiddingSelectObjectivesDialog(Context context) {
        super(context);
    }

    /** The current choice (0 = none). */
    public void setType(int type) {
        mType = type;
    }

    public void setOnObjectivesSelectListener(OnObjectivesSelectListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.bidding_select_objectives_dialog, null);
        mTvJob = view.findViewById(R.id.tv_objectives_job);
        mTvBrand = view.findViewById(R.id.tv_objectives_brand);
        mTvJob.setOnClickListener(v -> select(TYPE_JOB));
        mTvBrand.setOnClickListener(v -> select(TYPE_BRAND));
        view.findViewById(R.id.tv_objectives_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mTvJob.setTextColor(Color.parseColor(mType == TYPE_JOB ? "#096BF3" : "#333333"));
        mTvBrand.setTextColor(Color.parseColor(mType == TYPE_BRAND ? "#096BF3" : "#333333"));
    }

    /**
     * mType is set before dismiss, so showing the same dialog again highlights the last tap
     * without a new setType call.
     */
    private void select(int type) {
        mType = type;
        if (mListener != null) {
            mListener.onSelect(type);
        }
        dismiss();
    }

    public interface OnObjectivesSelectListener {
        void onSelect(int type);
    }
}
