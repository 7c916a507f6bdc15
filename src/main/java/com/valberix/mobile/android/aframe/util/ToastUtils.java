package com.valberix.mobile.android.aframe.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** Shows a toast; duration is Toast.LENGTH_SHORT or LENGTH_LONG. */
    public static void show(Context context, String text, int duration) {
        // A null context shows nothing instead of throwing.
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
