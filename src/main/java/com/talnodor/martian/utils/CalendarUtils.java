/*
 * Date helpers built on the default-zone Calendar and SimpleDateFormat: offsets from today, the
 * current year and month, leap years, month lengths, Sunday counts and a Chinese-style date
 * string. countSundays relies on getDaysInMonth, which relies on isLeapYear. Months are numbered 1
 * to 12 in every public method.
 */
package com.talnodor.martian.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 日期工具类
 */
public class CalendarUtils {

    public static Date getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative values move backward, and Calendar carries over month and year boundaries, e.g.
        // Jan 30 plus 3 days gives Feb 2.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }


    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }



    public static int getCurrentYearByFormat() {
        Date date = new Date();
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
    }



    public static int getCurrentMonth() {
        Date date = new Date();
        // The "MM" pattern yields "01" to "12", so the parsed month is 1-based, unlike
        // Calendar.MONTH.
        return Integer.parseInt(new SimpleDateFormat("MM").format(date));
    }


    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is leap (a century divisible by 400), 1900 is not (a century not
        // divisible by 400), and 2024 is (divisible by 4).
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }

    /**
     * Months outside 1 to 12 fall to the default branch and return 0, which makes countSundays
     * loop zero times. Example: (2024, 2) gives 29.
     */
    public static int getDaysInMonth(int year, int month) {
        int result = 0;
        boolean leap = isLeapYear(year);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                result = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                result = 30;
                break;
            case 2:
                result = leap ? 29 : 28;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The Sunday match compares against a Chinese weekday name, so the weekday is always
     * formatted in a Chinese locale, whatever the default locale is.
     */
    public static int countSundays(int year, int month) {
        int days = getDaysInMonth(year, month);
        int sundayNums = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // month 为 1-12
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is 0-based, hence the subtraction.
        calendar.set(Calendar.MONTH, month - 1);
        for (int i = 1; i <= days; i++) {
            // Each day of the month is set in turn and formatted to its weekday name for the
            // comparison below.
            calendar.set(Calendar.DATE, i);
            String week = dateFormat.format(calendar.getTime());
            if (week.equals("星期日")) {
                sundayNums++;
            }
        }
        return sundayNums;
    }

    public static String getCurrentDateText() {
        Date date = new Date();
        // The digits come from the pattern, e.g. 2015年04月28日.
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }


}
