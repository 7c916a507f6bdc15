package com.valberix.mobile.android.aframe.util;

import android.text.Html;
import android.text.Spanned;

import java.util.Map;

/**
 * Lenient conversions of the loosely typed values that the server's JSON maps hold.
 */
public class ValueUtils {

    /** The value as text; null stays null. */
    public static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public static String getString(Object map, String key) {
        return asString(get(map, key));
    }

    /** true for Boolean true, a non-zero number, and the texts "true" and "1". */
    public static boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String s = value == null ? null : String.valueOf(value).trim();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    public static boolean getBoolean(Object map, String key) {
        return asBoolean(get(map, key));
    }

    /** The value as an int; a number is truncated, text is parsed, anything else gives 0. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return (int) Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static int getInt(Object map, String key) {
        return toInt(get(map, key));
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    public static Spanned getSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }

    private static Object get(Object map, String key) {
        return map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
    }
}
