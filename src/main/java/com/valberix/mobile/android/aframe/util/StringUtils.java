package com.valberix.mobile.android.aframe.util;

public class StringUtils {
    /** True for null and "". */
    public static boolean isEmpty(CharSequence s) {
        // Text of only spaces, such as " ", is not empty here.
        return s == null || s.length() == 0;
    }
}
