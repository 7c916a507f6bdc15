package com.valberix.mobile.android.aframe.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /** Milliseconds of a date written "yyyy-MM-dd" (optionally followed by " HH:mm"); 0 if unreadable. */
    public static long parseToMillis(String date) {
        if (date == null) {
            return 0;
        }
        // More than 10 characters (the length of yyyy-MM-dd) means a time follows; times are read
        // in the device's default time zone.
        String pattern = date.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
