/*
 * Formats epoch millis or Date values into fixed patterns, using one shared FastDateFormat per
 * pattern. FastDateFormat is thread-safe, so each instance serves every caller. The long overloads
 * wrap the value in a Date and delegate to the Date forms or format directly. formatDuration turns
 * a count of seconds into hour, minute and second text. All patterns use the default time zone and
 * locale.
 */
package com.talnodor.martian.utils;

import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

/*
 * 日期格式化,把任何一个类型的日期转换为 字符串日期.
 */
public class DateFormatUtils {

    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    private static final long MILLIS_PER_30_DAYS = 30 * MILLIS_PER_DAY;

    /**
     * Unlike SimpleDateFormat, FastDateFormat instances can be shared across threads, which is why
     * they are static.
     */
    private static final FastDateFormat FORMAT_DATE_TIME_SECONDS = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
    private static final FastDateFormat FORMAT_SLASH_DATE_TIME_SECONDS = FastDateFormat.getInstance("yyyy/MM/dd HH:mm:ss");
    private static final FastDateFormat FORMAT_DATE_TIME_MINUTES = FastDateFormat.getInstance("yyyy-MM-dd HH:mm");
    private static final FastDateFormat FORMAT_MONTH_DAY_TIME = FastDateFormat.getInstance("MM-dd HH:mm");
    private static final FastDateFormat FORMAT_TIME_MINUTES = FastDateFormat.getInstance("HH:mm");
    private static final FastDateFormat FORMAT_TIME_SECONDS = FastDateFormat.getInstance("HH:mm:ss");
    private static final FastDateFormat FORMAT_DATE = FastDateFormat.getInstance("yyyy-MM-dd");
    private static final FastDateFormat FORMAT_MONTH_DAY = FastDateFormat.getInstance("MM-dd");
    private static final FastDateFormat FORMAT_CHINESE_DATE = FastDateFormat.getInstance("yyyy年MM月dd日");
    private static final FastDateFormat FORMAT_CHINESE_DATE_TIME = FastDateFormat.getInstance("yyyy年MM月dd日 HH时mm分ss秒");

    //04-28
    public static String formatMonthDay(long dateMilliSeconds) {
        // The long overloads never pass null, so the null check matters only for direct Date
        // callers.
        return formatMonthDay(new Date(dateMilliSeconds));
    }

    public static String formatMonthDay(Date dateTime) {
        if (dateTime == null) {
            // A null date returns null instead of throwing.
            return null;
        }
        return FORMAT_MONTH_DAY.format(dateTime);
    }


    // 2015-04-28
    public static String formatDate(long dateMilliSeconds) {
        return formatDate(new Date(dateMilliSeconds));
    }

    public static String formatDate(Date dateTime) {
        if (dateTime == null) {
            return null;
        }
        return FORMAT_DATE.format(dateTime);
    }


    // 2015-04-28 12:34:56
    public static String formatDateTimeSeconds(long dateMilliSeconds) {
        return formatDateTimeSeconds(new Date(dateMilliSeconds));
    }

    public static String formatDateTimeSeconds(Date date) {
        return FORMAT_DATE_TIME_SECONDS.format(date);
    }

    // 2015-04-28 15:45
    public static String formatDateTimeMinutes(long dateMilliSeconds) {
        return formatDateTimeMinutes(new Date(dateMilliSeconds));
    }

    public static String formatDateTimeMinutes(Date date) {
        if (date == null) {
            return null;
        }
        return FORMAT_DATE_TIME_MINUTES.format(date);
    }

    // 2015/04/28 12:34:56
    public static String formatSlashDateTime(long dateMilliSeconds) {
        return FORMAT_SLASH_DATE_TIME_SECONDS.format(new Date(dateMilliSeconds));
    }

    // 2015年04月28日
    public static String formatChineseDate(long dateMilliSeconds) {
        Date date = new Date(dateMilliSeconds);
        return FORMAT_CHINESE_DATE.format(date);
    }

    // 2015年04月28日 12时12分12秒
    public static String formatChineseDateTime(long dateMilliSeconds) {
        Date date = new Date(dateMilliSeconds);
        return FORMAT_CHINESE_DATE_TIME.format(date);
    }

    /**
     * The argument is in seconds; unboxing means a null Long throws NullPointerException.
     */
    public static String formatDuration(Long differ) {
        // 单位为秒
        long second = 0;
        long minute = 0;
        long hour = 0;
        if (differ > 60) {
            // Example: 3725 gives minute 62 and second 5; since minute > 60, hour becomes 1 and
            // minute 2, giving "1时2分5秒".
            minute = differ / 60;
            second = differ % 60;
            if (minute > 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
        } else {
            // Values up to 60 are reported as seconds only, e.g. 45 gives "0时0分45秒".
            second = differ;
        }
        return hour + "时" + minute + "分" + second + "秒";
    }
}
