/*
 * Resolves resource ids through the application context that MartianApp keeps. It therefore works
 * from code that has no Context of its own, but only after MartianApp.onCreate has run.
 */
package com.talnodor.martian.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talnodor.martian.app.MartianApp;

/**
 * Reads colours, strings and drawables of the app's resources.
 */
public class ColorUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MartianApp.getContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return MartianApp.getContext().getString(stringRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(MartianApp.getContext(), drawableRes);
    }
}
