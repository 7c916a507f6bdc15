/*
 * Every call opens the same private preferences file through MartianApp's context and turns the
 * string resource id into its text. Two resources with the same text therefore share one entry.
 */
package com.talnodor.martian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnodor.martian.app.MartianApp;

/**
 * The app's preferences; each key is the text of a string resource.
 */
public class PreferenceUtils {
    private static final String FILE = "martian_preferences";

    private static SharedPreferences preferences() {
        return MartianApp.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String key(int keyRes) {
        return MartianApp.getContext().getString(keyRes);
    }

    public static String getString(int keyRes) {
        // A missing entry reads as the empty string; the overload below lets the caller pick
        // another default.
        return preferences().getString(key(keyRes), "");
    }

    public static String getString(int keyRes, String defaultValue) {
        return preferences().getString(key(keyRes), defaultValue);
    }

    public static void putString(int keyRes, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this sees the new value.
        preferences().edit().putString(key(keyRes), value).apply();
    }

    public static boolean getBoolean(int keyRes) {
        return preferences().getBoolean(key(keyRes), false);
    }

    public static void putBoolean(int keyRes, boolean value) {
        preferences().edit().putBoolean(key(keyRes), value).apply();
    }

    public static void putInt(int keyRes, int value) {
        preferences().edit().putInt(key(keyRes), value).apply();
    }

    public static void remove(int keyRes) {
        preferences().edit().remove(key(keyRes)).apply();
    }
}
