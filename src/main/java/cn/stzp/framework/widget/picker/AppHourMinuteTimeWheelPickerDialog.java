/*
 * Lets the user pick an hour and a minute on two wheels and reports the choice as a zero-padded
 * "HH:mm". setSelectDateString stores the starting hour and minute, and build makes 24 hour labels
 * and 60 minute labels. onFillWheels hands both lists to the wheels with the stored values as the
 * selected index, and onConfirm reads the wheels back. Both label lists start at 0, so a wheel
 * index equals the hour or minute it shows and no offset is needed in either direction.
 */
package cn.stzp.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hour / minute picker. {@link #setSelectDateString(String)} takes the current time as "HH:mm";
 * 确定 reports the picked time as "HH:mm" (zero-padded).
 */
public class AppHourMinuteTimeWheelPickerDialog extends AppBasePickerDialog<AppHourMinuteTimeWheelPickerDialog> {
    /**
     * Finds the first two digit groups split by any non-digits, so "9:5", "09:05" and "9时5分" all
     * read as 9 and 5.
     */
    private static final Pattern TIME = Pattern.compile("(\\d{1,2})\\D+(\\d{1,2})");

    private int mHour;
    private int mMinute;
    private OnTimeInfoSelectListener mListener;
    private NumberPicker mHourWheel;
    private NumberPicker mMinuteWheel;
    private String[] mHours;
    private String[] mMinutes;

    public AppHourMinuteTimeWheelPickerDialog(Context context) {
        super(context);
    }

    /** Time to preselect, "HH:mm"; anything unreadable leaves 00:00. */
    public void setSelectDateString(String time) {
        if (time == null) {
            return;
        }
        Matcher m = TIME.matcher(time);
        if (m.find()) {
            // Out-of-range parts are clamped, not rejected: "25:70" becomes 23:59. A string with
            // no match leaves the previous values as they were.
            mHour = Math.max(0, Math.min(23, Integer.parseInt(m.group(1))));
            mMinute = Math.max(0, Math.min(59, Integer.parseInt(m.group(2))));
        }
    }

    public void setOnTimeInfoSelectListener(OnTimeInfoSelectListener listener) {
        mListener = listener;
    }

    /** Prepares the hour and minute values (also done by {@link #showCustom()} if not called). */
    public AppHourMinuteTimeWheelPickerDialog build() {
        mHours = new String[24];
        for (int i = 0; i < 24; i++) {
            mHours[i] = String.format(Locale.US, "%02d时", i);
        }
        mMinutes = new String[60];
        for (int i = 0; i < 60; i++) {
            mMinutes[i] = String.format(Locale.US, "%02d分", i);
        }
        return this;
    }

    @Override
    protected String getDefaultTitle() {
        return "选择时间";
    }

    @Override
    protected void onCreateWheels() {
        mHourWheel = addWheel(1);
        mMinuteWheel = addWheel(1);
    }

    @Override
    protected void onFillWheels() {
        // Builds the labels when build was not called first, so the wheels never get a null array.
        if (mHours == null) {
            build();
        }
        setWheelValues(mHourWheel, mHours, mHour);
        setWheelValues(mMinuteWheel, mMinutes, mMinute);
    }

    @Override
    protected void onConfirm() {
        // The picked values are kept, so reopening the dialog starts from the last confirmed time.
        mHour = mHourWheel.getValue();
        mMinute = mMinuteWheel.getValue();
        if (mListener != null) {
            mListener.onTimeInfoSelect(String.format(Locale.US, "%02d:%02d", mHour, mMinute));
        }
    }

    public interface OnTimeInfoSelectListener {
        /** @param time "HH:mm" */
        void onTimeInfoSelect(String time);
    }
}
