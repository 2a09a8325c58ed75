/*
 * Shows one wheel with the names from a list of DataInfo and reports the entry picked.
 * setDataInfos copies the list, and setDataInfo stores the entry to preselect. onFillWheels finds
 * that entry's position with indexOf. onConfirm maps the wheel index straight back to the list
 * entry, which works because the names are laid out in list order.
 */
package cn.stzp.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.DataInfo;

/** Single-wheel picker over a list of {@link DataInfo} (shown by name). */
public class AppWheelPickerDialog extends AppBasePickerDialog<AppWheelPickerDialog> {
    private final List<DataInfo> mDataInfos = new ArrayList<>();
    private DataInfo mSelectDataInfo;
    private OnDataInfoSelectListener mListener;
    private NumberPicker mWheel;

    public AppWheelPickerDialog(Context context) {
        super(context);
    }

    public void setDataInfos(List<DataInfo> dataInfos) {
        mDataInfos.clear();
        if (dataInfos != null) {
            mDataInfos.addAll(dataInfos);
        }
    }

    /** Entry to preselect (matched by id, then by name). */
    public void setDataInfo(DataInfo dataInfo) {
        mSelectDataInfo = dataInfo;
    }

    public void setOnDataInfoSelectListener(OnDataInfoSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreateWheels() {
        mWheel = addWheel(1);
    }

    @Override
    protected void onFillWheels() {
        String[] names = new String[mDataInfos.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDataInfos.get(i).getName();
        }
        // The preselected entry need not be the same object as a list item, because it is matched
        // by id or by name.
        setWheelValues(mWheel, names, indexOf(mDataInfos, mSelectDataInfo));
    }

    @Override
    protected void onConfirm() {
        // An empty list has no entry to report, so confirming then does nothing.
        if (mDataInfos.isEmpty()) {
            return;
        }
        DataInfo picked = mDataInfos.get(mWheel.getValue());
        // Stored so the next onFillWheels preselects the last confirmed entry by its id.
        mSelectDataInfo = picked;
        if (mListener != null) {
            mListener.onDataInfoSelect(picked);
        }
    }

    /** Index of {@code target} in {@code list}: same id first, then same name; 0 if absent. */
    static int indexOf(List<DataInfo> list, DataInfo target) {
        if (target == null) {
            return 0;
        }
        // An id match wins over a name match, even when an earlier entry in the list has the same
        // name.
        if (target.getId() != null) {
            for (int i = 0; i < list.size(); i++) {
                if (target.getId().equals(list.get(i).getId())) {
                    return i;
                }
            }
        }
        // An empty name is skipped so it cannot match the first entry that also has an empty name.
        if (target.getName() != null && !target.getName().isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (target.getName().equals(list.get(i).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    public interface OnDataInfoSelectListener {
        void onDataInfoSelect(DataInfo dataInfo);
    }
}
