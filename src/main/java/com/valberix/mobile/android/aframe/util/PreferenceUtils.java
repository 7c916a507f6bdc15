/*
 * Both methods use the default SharedPreferences. put stores a value according to its runtime
 * type; null removes the key and anything else is saved as its String form. get reads the raw
 * stored value and converts it through its text to the default's type, so a value stored as one
 * type can be read back as another.
 */
package com.valberix.mobile.android.aframe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, read and written with the type of the value given.
 */
public class PreferenceUtils {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removing the key makes a later get return its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Doubles, Strings and any other objects are saved as text, so a Double 1.5 is read
            // back as "1.5", or as 1.5f with a Float default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following get sees the value.
        editor.apply();
    }

    /** The stored value as the default's type, or the default when none is stored. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        // getAll is used so that the stored type need not match the default's; the value is
        // converted from its text below.
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        if (value == null) {
            return defValue;
        }
        String text = String.valueOf(value);
        try {
            if (defValue instanceof Boolean) {
                value = value instanceof Boolean ? value : Boolean.valueOf(text);
            } else if (defValue instanceof Integer) {
                // Conversion goes through text: a stored "12" read with default 0 gives 12, while
                // "abc" falls to the catch and returns the default.
                value = Integer.valueOf(text);
            } else if (defValue instanceof Long) {
                value = Long.valueOf(text);
            } else if (defValue instanceof Float) {
                value = Float.valueOf(text);
            } else if (defValue == null || defValue instanceof String) {
                value = text;
            }
        } catch (NumberFormatException e) {
            return defValue;
        }
        return (T) value;
    }
}
