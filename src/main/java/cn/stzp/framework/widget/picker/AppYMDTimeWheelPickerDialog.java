/*
 * Lets the user pick a date on year, month and day wheels between an earliest and a latest date,
 * and reports it as "yyyy-MM-dd". Dates are held as int arrays {year, month, day} with months 1 to
 * 12, and the setters parse text into them. fill does the main work: it clamps a date into the
 * bounds and builds each wheel's labels from the range that year or month allows. It also records
 * the first value of each wheel, so the current* methods can turn a wheel index back into a
 * number. Turning the year or month wheel calls fill again, which keeps the month and day wheels
 * matched to the chosen year and month.
 */
package cn.stzp.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Year / month / day picker. */
public class AppYMDTimeWheelPickerDialog extends AppBasePickerDialog<AppYMDTimeWheelPickerDialog> {
    /**
     * Takes a four-digit year and the two one- or two-digit parts after it, split by any
     * non-digits, so "2024-3-5" and "2024年03月05日" both read.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");
    /**
     * Bounds used when no earliest or latest date is given.
     */
    private static final int[] NO_MIN = {1900, 1, 1};
    private static final int[] NO_MAX = {2100, 12, 31};

    private int[] mSelect;
    private int[] mMin = NO_MIN;
    private int[] mMax = NO_MAX;
    private OnTimeInfoSelectListener mListener;
    private NumberPicker mYearWheel;
    private NumberPicker mMonthWheel;
    private NumberPicker mDayWheel;
    /** First value shown on each wheel (year, month, day). */
    private int mYearStart;
    private int mMonthStart;
    private int mDayStart;

    public AppYMDTimeWheelPickerDialog(Context context) {
        super(context);
    }

    /** Date to preselect; when missing, today (kept inside the bounds). */
    public void setSelectDateString(String date) {
        // Null or unreadable text leaves mSelect null, and onFillWheels then uses today.
        mSelect = parse(date);
    }

    /** Latest date offered ("" = no bound). */
    public void setMaxDateString(String date) {
        int[] d = parse(date);
        // A blank or unreadable string gives no match in parse, which resets the bound to the wide
        // default.
        mMax = d == null ? NO_MAX : d;
    }

    /** Earliest date offered ("" = no bound). */
    public void setMinDateString(String date) {
        int[] d = parse(date);
        mMin = d == null ? NO_MIN : d;
    }

    public void setOnTimeInfoSelectListener(OnTimeInfoSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected String getDefaultTitle() {
        return "选择日期";
    }

    @Override
    protected void onCreateWheels() {
        mYearWheel = addWheel(1.2f);
        mMonthWheel = addWheel(1);
        mDayWheel = addWheel(1);
        // The day wheel needs no such listener because no other wheel depends on the day.
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // All three wheels are read before refilling, so a day outside the new month's
                // length is clamped: 31 becomes 28 or 29 when the month changes to February.
                fill(currentYear(), currentMonth(), currentDay());
            }
        };
        mYearWheel.setOnValueChangedListener(relink);
        mMonthWheel.setOnValueChangedListener(relink);
    }

    @Override
    protected void onFillWheels() {
        int[] start = mSelect;
        if (start == null) {
            Calendar c = Calendar.getInstance();
            // Calendar months are 0-based, so 1 is added to match the 1-to-12 months used here.
            start = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        }
        fill(start[0], start[1], start[2]);
    }

    @Override
    protected void onConfirm() {
        // Kept so reopening the dialog starts from the confirmed date.
        mSelect = new int[]{currentYear(), currentMonth(), currentDay()};
        if (mListener != null) {
            mListener.onTimeInfoSelect(String.format(Locale.US, "%04d-%02d-%02d", mSelect[0], mSelect[1], mSelect[2]));
        }
    }

    /** Fills the three wheels for the bounds, selecting the given date clamped into them. */
    private void fill(int year, int month, int day) {
        int[] min = mMin;
        // If the latest date is before the earliest, the earliest serves as both bounds and only
        // that date can be picked.
        int[] max = compare(mMax, mMin) < 0 ? mMin : mMax;
        int[] date = {year, month, day};
        // With bounds 2020-03-15 to 2021-02-10, a date of 2020-01-20 becomes 2020-03-15, and
        // 2021-05-01 becomes 2021-02-10.
        if (compare(date, min) < 0) {
            date = min.clone();
        }
        if (compare(date, max) > 0) {
            date = max.clone();
        }
        year = date[0];

        // Year labels run from the min year to the max year, so the selected index is the year
        // minus the first year: 2021 in a 2020–2021 range is index 1.
        mYearStart = min[0];
        setWheelValues(mYearWheel, labels(min[0], max[0], "年"), year - mYearStart);

        // Only the bound years cut the month range: with the bounds above, 2020 offers months 3 to
        // 12 and 2021 offers months 1 to 2.
        int monthFrom = year == min[0] ? min[1] : 1;
        int monthTo = year == max[0] ? max[1] : 12;
        month = Math.max(monthFrom, Math.min(monthTo, date[1]));
        mMonthStart = monthFrom;
        setWheelValues(mMonthWheel, labels(monthFrom, monthTo, "月"), month - mMonthStart);

        int dayFrom = (year == min[0] && month == min[1]) ? min[2] : 1;
        // The last day is the month's real length, further cut to the max day in the max year and
        // month: February 2021 gives min(28, 10) = 10.
        int dayTo = Math.min(daysInMonth(year, month), (year == max[0] && month == max[1]) ? max[2] : 31);
        // Keeps the day range from being inverted, so labels always receives a from that is not
        // above to.
        dayFrom = Math.min(dayFrom, dayTo);
        day = Math.max(dayFrom, Math.min(dayTo, date[2]));
        mDayStart = dayFrom;
        setWheelValues(mDayWheel, labels(dayFrom, dayTo, "日"), day - mDayStart);
    }

    /**
     * Each current* method adds the wheel index to the first value recorded by fill, so the result
     * is only right after fill has run.
     */
    private int currentYear() {
        return mYearStart + mYearWheel.getValue();
    }

    private int currentMonth() {
        return mMonthStart + mMonthWheel.getValue();
    }

    private int currentDay() {
        return mDayStart + mDayWheel.getValue();
    }

    private static String[] labels(int from, int to, String unit) {
        // At least one label is made even when to is below from.
        String[] values = new String[Math.max(1, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (from + i) + unit;
        }
        return values;
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so only the year and month set below decide the
        // month's length.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Compares year, then month, then day, and returns -1, 0 or 1 the way dates order.
     */
    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        Matcher m = DATE.matcher(date);
        if (!m.find()) {
            return null;
        }
        int y = Integer.parseInt(m.group(1));
        // The month is clamped to 1 to 12 and the day to the month's real length, so "2023-02-30"
        // reads as 2023-02-28.
        int mo = Math.max(1, Math.min(12, Integer.parseInt(m.group(2))));
        int d = Math.max(1, Math.min(daysInMonth(y, mo), Integer.parseInt(m.group(3))));
        return new int[]{y, mo, d};
    }

    public interface OnTimeInfoSelectListener {
        /** @param date "yyyy-MM-dd" */
        void onTimeInfoSelect(String date);
    }
}
