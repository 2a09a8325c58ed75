/*
 * Shows one wheel of DataInfo names, hides entries whose numeric name is above a ceiling, and
 * reports the picked entry. setRangeList copies the full list, and setMinMax stores the name to
 * preselect and the ceiling. onFillWheels rebuilds mShown from these each time it runs. onConfirm
 * indexes into mShown rather than the full list, because the wheel holds only the filtered names.
 */
package cn.stzp.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.DataInfo;

/** Single-wheel picker over a numeric list of {@link DataInfo}, with a tip line. */
public class AppRangeSinglePickerDialog extends AppBasePickerDialog<AppRangeSinglePickerDialog> {
    private final List<DataInfo> mRangeList = new ArrayList<>();
    /**
     * Entries currently on the wheel, in wheel order, so a wheel index is a position in this list.
     */
    private final List<DataInfo> mShown = new ArrayList<>();
    private String mSelected;
    private String mMax;
    private OnDataInfoSelectListener mListener;
    private NumberPicker mWheel;

    public AppRangeSinglePickerDialog(Context context) {
        super(context);
    }

    public void setRangeList(List<DataInfo> rangeList) {
        mRangeList.clear();
        if (rangeList != null) {
            mRangeList.addAll(rangeList);
        }
    }

    /** {@code selected}: name of the entry to preselect; {@code max}: highest value offered. */
    public void setMinMax(String selected, String max) {
        mSelected = selected;
        mMax = max;
    }

    /** Tip line shown above the wheel. */
    public void setTip(String tip) {
        setTipText(tip);
    }

    public void setSelectListener(OnDataInfoSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreateWheels() {
        mWheel = addWheel(1);
    }

    @Override
    protected void onFillWheels() {
        mShown.clear();
        Double ceiling = toNumber(mMax);
        for (DataInfo info : mRangeList) {
            Double value = toNumber(info.getName());
            // An entry is kept when there is no usable ceiling or when its own name is not a
            // number: with max "60", the names "50", "60", "70" and "不限" show as 50, 60 and 不限.
            if (ceiling == null || value == null || value <= ceiling) {
                mShown.add(info);
            }
        }
        String[] names = new String[mShown.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = mShown.get(i).getName();
            // There is no break: if several shown names equal mSelected, the last one is
            // preselected. With no match, the first entry is.
            if (names[i] != null && names[i].equals(mSelected)) {
                selected = i;
            }
        }
        setWheelValues(mWheel, names, selected);
    }

    @Override
    protected void onConfirm() {
        if (mShown.isEmpty()) {
            return;
        }
        DataInfo picked = mShown.get(mWheel.getValue());
        // Remembered so reopening preselects the same entry, provided it still passes the ceiling.
        mSelected = picked.getName();
        if (mListener != null) {
            mListener.onDataSelect(picked);
        }
    }

    /**
     * Parses after trimming; null or non-numeric text returns null instead of throwing.
     */
    private static Double toNumber(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public interface OnDataInfoSelectListener {
        void onDataSelect(DataInfo dataInfo);
    }
}
