package com.valberix.mobile.android.common.util;

public class PhoneUtil {

    /** A mainland China mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String number) {
        // Blanks around the number are ignored, and matches() needs the whole trimmed text to fit.
        return number != null && number.trim().matches("1\\d{10}");
    }
}
