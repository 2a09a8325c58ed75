/*
 * Shows a multi-choice AlertDialog of the slots in JobInfoDataProvider.PART_JOB_WORK_TIMES and
 * stores the choice as a bit mask, with bit i standing for slot i. setData seeds the mask and show
 * builds a fresh dialog from it. 确定 writes the new mask back and passes it to the listener.
 */
package cn.zennovik.activity.ui.job;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import cn.stzp.framework.base.JobInfoDataProvider;

/** Picks the work time of a part-time job. */
public class PostJobPartTimeDialog {

    /** Receives the picked work time (bit set). */
    public interface OnDataInfoSelectListener {
        void onDataSelect(int workTime);
    }

    private final Activity mActivity;
    private int mWorkTime;
    private OnDataInfoSelectListener mListener;
    private AlertDialog mDialog;

    public PostJobPartTimeDialog(Activity activity) {
        mActivity = activity;
    }

    /** The work time shown as picked when the dialog opens. */
    public void setData(int workTime) {
        mWorkTime = workTime;
    }

    public void setDataListener(OnDataInfoSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        final String[] slots = JobInfoDataProvider.PART_JOB_WORK_TIMES;
        final boolean[] checked = new boolean[slots.length];
        for (int i = 0; i < slots.length; i++) {
            // Unpacks the mask: with workTime 5 (binary 101), slots 0 and 2 start checked.
            checked[i] = (mWorkTime & (1 << i)) != 0;
        }
        // Toggles only change the local checked array, so 取消 leaves mWorkTime as it was.
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("工作时间")
                .setMultiChoiceItems(slots, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Packs the checks back into a mask: slots 1 and 3 checked give 2 + 8 = 10,
                    // and none checked gives 0.
                    int workTime = 0;
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            workTime |= 1 << i;
                        }
                    }
                    mWorkTime = workTime;
                    if (mListener != null) {
                        mListener.onDataSelect(workTime);
                    }
                })
                .create();
        mDialog.show();
    }

    /** The dialog while it is shown (null before {@link #show()}). */
    public AlertDialog getDialog() {
        return mDialog;
    }
}
