/* Stand-in for com.tencent.qcloud.tuicore.util.DateTimeUtil of Tencent's TUIKit (TUICore), which cannot be had here. */
package com.tencent.qcloud.tuicore.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks the pattern by age: today gives HH:mm, yesterday a fixed Chinese prefix, this year MM/dd,
 * otherwise yyyy/MM/dd.
 */
public class DateTimeUtil {

    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar dayStart = Calendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        Calendar yesterdayStart = (Calendar) dayStart.clone();
        yesterdayStart.add(Calendar.DAY_OF_MONTH, -1);
        Calendar yearStart = (Calendar) dayStart.clone();
        yearStart.set(Calendar.DAY_OF_YEAR, 1);
        String pattern;
        if (!date.before(dayStart.getTime())) {
            pattern = "HH:mm";
        } else if (!date.before(yesterdayStart.getTime())) {
            pattern = "昨天 HH:mm";
        } else if (!date.before(yearStart.getTime())) {
            pattern = "MM/dd";
        } else {
            pattern = "yyyy/MM/dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
