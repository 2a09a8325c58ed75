package cn.stzp.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates and times; the default text form is "yyyy-MM-dd HH:mm:ss". */
public class AppTimeHelper {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private AppTimeHelper() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).format(new Date());
    }

    /** Today's date {@code years} years ago, as "yyyy-MM-dd". */
    public static String getReduceYearDate(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /** The date of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") text; null when it is not one. */
    public static Date string2Date(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : new String[]{DEFAULT_PATTERN, DATE_PATTERN}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** Milliseconds of the text in the given format; -1 when it does not parse. */
    public static long string2Millis(String time, SimpleDateFormat format) {
        if (time == null || format == null) {
            return -1;
        }
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Whether the date is today (false for null). */
    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the "yyyy-MM-dd HH:mm:ss" time falls in the current week (Monday to Sunday). */
    public static boolean isThisWeek(String time) {
        Date date = string2Date(time);
        if (date == null) {
            return false;
        }
        Calendar start = Calendar.getInstance();
        start.setFirstDayOfWeek(Calendar.MONDAY);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        int daysFromMonday = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        start.add(Calendar.DAY_OF_YEAR, -daysFromMonday);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, 7);
        long millis = date.getTime();
        return millis >= start.getTimeInMillis() && millis < end.getTimeInMillis();
    }
}
