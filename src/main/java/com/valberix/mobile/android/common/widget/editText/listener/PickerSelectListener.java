package com.valberix.mobile.android.common.widget.editText.listener;

import android.view.View;

import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;

/**
 * Opens a picker when any part of a SelectItemText row is tapped; what is picked (a PickerItem, or
 * a String that is its own key) goes to the dismiss callback, which the row sets to show it.
 */
public abstract class PickerSelectListener implements SelectItemText.SelectItemClickListener {

    private ActionCallback dismissCallback;

    public void setDismissCallback(ActionCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /** Shows the picker; it calls onPicked with the choice. */
    protected abstract void showPicker(View anchor);

    /**
     * With no dismiss callback the pick is dropped; true is always the first argument.
     */
    protected void onPicked(Object choice) {
        if (dismissCallback != null) {
            dismissCallback.actCallback(true, choice);
        }
    }

    @Override
    public void onRootClick(View v) {
        // Every part of the row opens the same picker, with the tapped view as anchor.
        showPicker(v);
    }

    @Override
    public void onNextClick(View nextButton) {
        showPicker(nextButton);
    }

    @Override
    public void onTitleClick(View title) {
        showPicker(title);
    }

    @Override
    public void onTextClick(View textEdit) {
        showPicker(textEdit);
    }
}
