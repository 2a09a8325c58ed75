/*
 * Provides the bottom-sheet frame shared by wheel pickers: a title between cancel and confirm
 * buttons, an optional tip line, and a horizontal row that subclasses fill with NumberPicker
 * wheels and labels. onCreateView inflates the layout, wires the buttons and calls onCreateWheels
 * so the subclass builds its wheels there. setUiBeforShow applies the title and tip and calls
 * onFillWheels to load the values. Confirm runs onConfirm and then dismisses, while cancel only
 * dismisses. Title and tip are kept in fields so they can be set before the view exists.
 */
package cn.stzp.framework.widget.picker;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.stzp.framework.R;
import cn.stzp.framework.widget.tip.dialog.BottomBaseDialog;

/** Base of the wheel pickers. */
@SuppressWarnings("unchecked")
public abstract class AppBasePickerDialog<T extends AppBasePickerDialog<T>> extends BottomBaseDialog<T> {
    protected LinearLayout mWheelsLayout;
    private TextView mTvTitle;
    private TextView mTvTip;
    private String mPickerTitle;
    private String mTip;

    public AppBasePickerDialog(Context context) {
        super(context);
    }

    /** Title shown between 取消 and 确定. */
    public void setTitle(String title) {
        mPickerTitle = title;
        // Before the view is created only the field is set, and setUiBeforShow applies it later.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /** Tip line above the wheels (hidden when empty). */
    protected void setTipText(String tip) {
        // The tip is only stored here; it is shown at the next setUiBeforShow.
        mTip = tip;
    }

    /** Shows the picker. */
    public void showCustom() {
        show();
    }

    protected abstract void onCreateWheels();

    protected abstract void onFillWheels();

    protected abstract void onConfirm();

    protected String getDefaultTitle() {
        return "请选择";
    }

    @Override
    public View onCreateView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.fw_picker_dialog, null, false);
        mTvTitle = root.findViewById(R.id.fw_picker_title);
        mTvTip = root.findViewById(R.id.fw_picker_tip);
        mWheelsLayout = root.findViewById(R.id.fw_picker_wheels);
        root.findViewById(R.id.fw_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.fw_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs before dismiss, while the wheels still hold the user's choice on
                // screen.
                onConfirm();
                dismiss();
            }
        });
        onCreateWheels();
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // A null or empty title falls back to getDefaultTitle().
        mTvTitle.setText(TextUtils.isEmpty(mPickerTitle) ? getDefaultTitle() : mPickerTitle);
        mTvTip.setText(mTip);
        mTvTip.setVisibility(TextUtils.isEmpty(mTip) ? View.GONE : View.VISIBLE);
        onFillWheels();
    }

    /** Adds a wheel taking {@code weight} of the row. */
    protected NumberPicker addWheel(float weight) {
        NumberPicker picker = new NumberPicker(mContext);
        // Keeps the wheel's inner text field from taking focus, so touching the wheel does not
        // bring up the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with a weight shares the row: weights 1 and 2 give one third and two thirds
        // of the width left after the labels.
        mWheelsLayout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    /** Adds a fixed label (e.g. "至") between wheels. */
    protected TextView addLabel(String text) {
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setTextColor(ContextCompat.getColor(mContext, R.color.fw_color_text_main));
        int p = (int) (8 * mDisplayMetrics.density);
        label.setPadding(p, 0, p, 0);
        mWheelsLayout.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return label;
    }

    /**
     * Puts {@code values} on {@code picker} and selects {@code selected} (clamped). An empty array
     * leaves a single blank entry.
     */
    protected static void setWheelValues(NumberPicker picker, String[] values, int selected) {
        if (values == null || values.length == 0) {
            values = new String[]{""};
        }
        // The old labels are cleared before the range changes, so the new range is never paired
        // with a shorter label array from an earlier call.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Clamped into range: with 5 values, 7 selects index 4 and -1 selects 0.
        picker.setValue(Math.max(0, Math.min(values.length - 1, selected)));
        picker.setWrapSelectorWheel(false);
    }
}
