/*
 * Shows one list of DataInfo names on two wheels separated by "至" and reports a lower and an upper
 * entry. setRangeList copies the list and setMinMax stores the names to preselect. onFillWheels
 * maps those names to indexes, and onConfirm turns the two wheel indexes back into entries. The
 * order of the list defines which entry is lower; names are never compared as values.
 */
package cn.stzp.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.DataInfo;

/** Two-wheel range picker (from / to) over one list of {@link DataInfo}, e.g. ages. */
public class AppRangePickerDialog extends AppBasePickerDialog<AppRangePickerDialog> {
    private final List<DataInfo> mRangeList = new ArrayList<>();
    private String mMin;
    private String mMax;
    private OnDataInfoSelectListener mListener;
    private NumberPicker mMinWheel;
    private NumberPicker mMaxWheel;

    public AppRangePickerDialog(Context context) {
        super(context);
    }

    public void setRangeList(List<DataInfo> rangeList) {
        mRangeList.clear();
        if (rangeList != null) {
            mRangeList.addAll(rangeList);
        }
    }

    /** Names of the entries to preselect on the two wheels. */
    public void setMinMax(String min, String max) {
        mMin = min;
        mMax = max;
    }

    public void setSelectListener(OnDataInfoSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreateWheels() {
        mMinWheel = addWheel(1);
        addLabel("至");
        mMaxWheel = addWheel(1);
    }

    @Override
    protected void onFillWheels() {
        String[] names = new String[mRangeList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mRangeList.get(i).getName();
        }
        // An unknown or null name falls back to the first entry on the lower wheel and the last
        // entry on the upper wheel, so by default the whole range is selected.
        int min = indexOfName(mMin, 0);
        int max = indexOfName(mMax, names.length - 1);
        setWheelValues(mMinWheel, names, min);
        setWheelValues(mMaxWheel, names, max);
    }

    @Override
    protected void onConfirm() {
        if (mRangeList.isEmpty()) {
            return;
        }
        // Wheel indexes equal list positions because both wheels show the names in list order.
        int a = mMinWheel.getValue();
        int b = mMaxWheel.getValue();
        // The two picks are put in order so the reported min never comes after max: index 5 on the
        // left and 2 on the right reports entries 2 and 5.
        DataInfo min = mRangeList.get(Math.min(a, b));
        DataInfo max = mRangeList.get(Math.max(a, b));
        // Stores the chosen names so a later onFillWheels preselects them again.
        mMin = min.getName();
        mMax = max.getName();
        if (mListener != null) {
            mListener.onDataSelect(min, max);
        }
    }

    /**
     * Returns the first entry whose name equals name exactly, or fallback when name is null or not
     * found.
     */
    private int indexOfName(String name, int fallback) {
        if (name != null) {
            for (int i = 0; i < mRangeList.size(); i++) {
                if (name.equals(mRangeList.get(i).getName())) {
                    return i;
                }
            }
        }
        return fallback;
    }

    public interface OnDataInfoSelectListener {
        void onDataSelect(DataInfo min, DataInfo max);
    }
}
