package com.valberix.mobile.android.common.widget.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valberix.mobile.android.common.widget.picker.popup.TimePickerPopup;

/**
 * Opens a picker popup for a form field: the keyboard goes away, the popup shows at the bottom of
 * the field's window, and its confirm button runs onComplete.
 */
public class PickerBinder {

    public static void bind(EditText field, TimePickerPopup popup, View.OnClickListener onComplete) {
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard goes first so it does not cover the popup at the bottom.
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
        // The complete listener is set before the popup shows.
        popup.setOnCompleteListener(onComplete);
        // Anchored to the root view, so the popup sits at the bottom of the whole window.
        popup.showAtLocation(field.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
