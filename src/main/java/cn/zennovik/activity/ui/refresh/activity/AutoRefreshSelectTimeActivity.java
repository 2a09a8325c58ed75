/*
 * Edits a start and end date for a refresh plan, starting from the two values passed in and
 * writing each pick both to its field and to its text view. Each row opens a year-month-day wheel
 * picker whose earliest selectable day is today. confirm checks that both dates are set and in
 * order before returning them with RESULT_OK. Dates are held as text throughout, in the same
 * slash-separated form today() produces.
 */
package cn.zennovik.activity.ui.refresh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.picker.AppYMDTimeWheelPickerDialog;
import cn.zennovik.activity.R;

/**
 * Picks the date range of a refresh plan (指定日期): start and end ("yyyy/MM/dd"), not before
 * today, start not after end. Out: "start_date" and "end_date".
 */
public class AutoRefreshSelectTimeActivity extends BaseActivity {

    public static final String ARGUMENT_START_DATE = "start_date";
    public static final String ARGUMENT_END_DATE = "end_date";

    private TextView mTvStart;
    private TextView mTvEnd;
    /**
     * Empty rather than null, so the emptiness checks in pick and confirm and the text comparison
     * need no null tests.
     */
    private String mStartDate = "";
    private String mEndDate = "";

    public static void show(Fragment fragment, String startDate, String endDate, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AutoRefreshSelectTimeActivity.class);
        intent.putExtra(ARGUMENT_START_DATE, startDate);
        intent.putExtra(ARGUMENT_END_DATE, endDate);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.auto_refresh_select_time_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("选择刷新日期");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mTvStart = findViewById(R.id.tv_auto_refresh_start_date);
        mTvEnd = findViewById(R.id.tv_auto_refresh_end_date);
        findViewById(R.id.ll_auto_refresh_start_date).setOnClickListener(v -> pick(true));
        findViewById(R.id.ll_auto_refresh_end_date).setOnClickListener(v -> pick(false));
        findViewById(R.id.tv_auto_refresh_select_time_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        // Writes into the views found in initView, so initView must have run before this; a
        // missing extra becomes an empty string and an empty label.
        mStartDate = nonNull(bundle.getString(ARGUMENT_START_DATE));
        mEndDate = nonNull(bundle.getString(ARGUMENT_END_DATE));
        mTvStart.setText(mStartDate);
        mTvEnd.setText(mEndDate);
    }

    private void pick(final boolean start) {
        AppYMDTimeWheelPickerDialog picker = new AppYMDTimeWheelPickerDialog(this);
        picker.setTitle(start ? "开始日期" : "结束日期");
        // The lower bound is applied only by the picker; confirm does not compare either date with
        // today.
        picker.setMinDateString(today());
        String current = start ? mStartDate : mEndDate;
        // The picker is given a starting selection only when a current value exists; otherwise
        // none is set on it.
        if (!AppTextHelper.isEmpty(current)) {
            picker.setSelectDateString(current);
        }
        picker.setOnTimeInfoSelectListener(date -> {
            // Hyphens in the picked date are swapped for slashes so it has the same form as
            // today() and compares correctly with the other stored date.
            String value = date.replace('-', '/');
            if (start) {
                mStartDate = value;
                mTvStart.setText(value);
            } else {
                mEndDate = value;
                mTvEnd.setText(value);
            }
        });
        picker.showCustom();
    }

    private void confirm() {
        if (AppTextHelper.isEmpty(mStartDate)) {
            AppToastHelper.show("请选择开始日期");
            return;
        }
        if (AppTextHelper.isEmpty(mEndDate)) {
            AppToastHelper.show("请选择结束日期");
            return;
        }
        // A text comparison: it orders dates correctly when both share a fixed-width, zero-padded
        // year/month/day form, where earlier dates sort first. Equal dates pass, so a one-day
        // range is allowed.
        if (mStartDate.compareTo(mEndDate) > 0) {
            AppToastHelper.show("开始日期不能晚于结束日期");
            return;
        }
        Intent data = new Intent();
        data.putExtra(ARGUMENT_START_DATE, mStartDate);
        data.putExtra(ARGUMENT_END_DATE, mEndDate);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private static String today() {
        // Formatted afresh on each call, so a picker opened after midnight gets the new day as its
        // minimum.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
