package cn.zennovik.activity.ui.refresh.bean;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The automatic refresh settings being edited, with the rules that tie them together. */
public class AutoRefreshParamBean {
    private static final int MINUTES_OF_DAY = 24 * 60;

    public boolean mIsRefreshAllJob = true;
    public boolean mIsDailyRefresh = true;
    public boolean mIsStartReset;
    public int mJobCount;
    public int mType;
    /** Refreshes per day. */
    public int mResetNum;
    /** Days between mStartDate and mEndDate, both included. */
    public int mDiffDay;
    /** The most refreshes a day can hold with the current start time and interval. */
    public int mMaxCount;
    /** Minutes between refreshes. */
    public int mIntervalTime;
    public String mJobSnList;
    /** "HH:mm". */
    public String mStartTime;
    public String mStartDate;
    public String mEndDate;

    public void setData(AutoRefreshDetailBean bean) {
        if (bean == null) {
            return;
        }
        mIsRefreshAllJob = bean.isRefreshAllJob();
        mIsDailyRefresh = bean.isIsDailyRefresh();
        mIsStartReset = bean.isIsStartReset();
        mJobCount = bean.getJobCount();
        mType = bean.getType();
        mResetNum = bean.getRefCount();
        mIntervalTime = bean.getTimeInterval();
        mJobSnList = bean.getJobSnList();
        mStartTime = bean.getStartTime();
        setDate(bean.getStartDate(), bean.getEndDate());
        updateRefreshTime();
    }

    /** Recomputes mMaxCount from the start time and interval and lowers the daily count to it. */
    public boolean updateRefreshTime() {
        int start = parseMinutes(mStartTime);
        if (start < 0 || start >= MINUTES_OF_DAY) {
            mMaxCount = 0;
        } else if (mIntervalTime <= 0) {
            mMaxCount = 1;
        } else {
            mMaxCount = (MINUTES_OF_DAY - 1 - start) / mIntervalTime + 1;
        }
        if (mResetNum > mMaxCount) {
            mResetNum = mMaxCount;
            return true;
        }
        return false;
    }

    /** Sets the date range and the number of days it covers (0 when a date is missing). */
    public void setDate(String startDate, String endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        Date start = parseDate(startDate);
        Date end = parseDate(endDate);
        if (start == null || end == null || end.before(start)) {
            mDiffDay = 0;
        } else {
            mDiffDay = (int) Math.round((end.getTime() - start.getTime()) / (double) DateUtils.DAY_IN_MILLIS) + 1;
        }
    }

    private static int parseMinutes(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Date parseDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        String text = date.trim().replace('-', '/').replace('.', '/');
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
