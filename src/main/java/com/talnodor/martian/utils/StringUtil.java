package com.talnodor.martian.utils;

/**
 * String helpers for the beans.
 */
public class StringUtil {

    /**
     * The value itself, or "" for null.
     */
    public static String normalize(String value) {
        return value == null ? "" : value;
    }
}
