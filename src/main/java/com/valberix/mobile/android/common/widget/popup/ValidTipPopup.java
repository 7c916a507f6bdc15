package com.valberix.mobile.android.common.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The message of a failed check, shown under the field that failed.
 */
public class ValidTipPopup extends PopupWindow {

    private final View anchor;
    private final int x;
    private final int y;
    private final TextView messageView;

    public ValidTipPopup(String message, View anchor, int x, int y) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        this.x = x;
        this.y = y;
        messageView = new TextView(anchor.getContext());
        messageView.setBackgroundColor(0xfffff4e5);
        messageView.setTextColor(0xffff4c42);
        messageView.setPadding(12, 8, 12, 8);
        messageView.setText(message);
        setContentView(messageView);
        setOutsideTouchable(true);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void show() {
        showAsDropDown(anchor, x, y);
    }
}
