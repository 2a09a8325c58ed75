/*
 * Bottom sheet holding a start and an end date for an ad; callers set the initial dates and the
 * earliest allowed date before showing. Tapping either date opens a year-month-day wheel, and its
 * pick is written at once into the stored value and its text view. Confirm passes both stored
 * values to the listener without closing the sheet, and cancel closes it without telling anyone.
 */
package cn.zennovik.activity.ui.attracttalent.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.widget.picker.AppYMDTimeWheelPickerDialog;
import cn.stzp.framework.widget.tip.dialog.BottomBaseDialog;
import cn.zennovik.activity.R;

/** Bottom sheet picking the date range of an ad. */
public class AttractTalentTimePickerDialog extends BottomBaseDialog<AttractTalentTimePickerDialog> {

    /**
     * Empty text means no date picked; the setters turn null into empty text, so a null passed in
     * never reaches the text views or the listener.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private String mMinTime = "";
    private OnTimePickerListener mListener;
    private TextView mTvStart;
    private TextView mTvEnd;

    public AttractTalentTimePickerDialog(Context context) {
        super(context);
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime == null ? "" : startTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime == null ? "" : endTime;
    }

    /** Earliest date the wheels offer ("" = no limit). */
    public void setMinTime(String minTime) {
        mMinTime = minTime == null ? "" : minTime;
    }

    public void setOnTimePickerListener(OnTimePickerListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.attract_talent_time_picker_dialog, null);
        mTvStart = view.findViewById(R.id.tv_attract_talent_start_time);
        mTvEnd = view.findViewById(R.id.tv_attract_talent_end_time);
        // The flag tells pick which stored date and text view the chosen value goes to.
        mTvStart.setOnClickListener(v -> pick(true));
        mTvEnd.setOnClickListener(v -> pick(false));
        view.findViewById(R.id.tv_attract_talent_time_cancel).setOnClickListener(v -> dismiss());
        // The sheet stays open after confirm unless the listener dismisses it.
        view.findViewById(R.id.tv_attract_talent_time_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTimeMillis(mStartTime, mEndTime);
            }
        });
        return view;
    }

    /**
     * Copies the stored dates into the text views so that values given to the setters before
     * showing appear; the views exist only after onCreateView.
     */
    @Override
    public void setUiBeforShow() {
        mTvStart.setText(mStartTime);
        mTvEnd.setText(mEndTime);
    }

    private void pick(final boolean start) {
        AppYMDTimeWheelPickerDialog picker = new AppYMDTimeWheelPickerDialog(mContext);
        picker.setTitle(start ? "开始时间" : "结束时间");
        picker.setMinDateString(mMinTime);
        String current = start ? mStartTime : mEndTime;
        // The wheel opens on the stored date only when one exists, otherwise at its own default.
        if (!AppTextHelper.isEmpty(current)) {
            picker.setSelectDateString(current);
        }
        picker.setOnTimeInfoSelectListener(date -> {
            // The wheel answers "yyyy-MM-dd"; ads use "yyyy/MM/dd".
            String value = date.replace('-', '/');
            // The pick is kept even if the sheet is then cancelled, so showing this same dialog
            // again displays it.
            if (start) {
                mStartTime = value;
                mTvStart.setText(value);
            } else {
                mEndTime = value;
                mTvEnd.setText(value);
            }
        });
        picker.showCustom();
    }

    public interface OnTimePickerListener {
        /** @param start start date "yyyy/MM/dd" ("" when not picked); @param end likewise */
        void onTimeMillis(String start, String end);
    }
}
