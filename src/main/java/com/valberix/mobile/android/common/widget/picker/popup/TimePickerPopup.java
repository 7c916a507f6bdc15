package com.valberix.mobile.android.common.widget.picker.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valberix.mobile.android.common.widget.picker.view.CastOrderTimeView;

/**
 * The day/hour/minute picker of a cast order (CastOrderTimeView) in a popup; its cancel button
 * closes the popup.
 */
public class TimePickerPopup extends PopupWindow {

    private final CastOrderTimeView timeView;

    public TimePickerPopup(Context context) {
        super(context);
        timeView = new CastOrderTimeView(context);
        setContentView(timeView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        timeView.setCancleBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The chosen time, e.g. "2017年6月8日 14时30分". */
    public String getSelectedTime() {
        return timeView.getSelectTime();
    }

    public void setOnCompleteListener(View.OnClickListener listener) {
        timeView.setComplateBackListener(listener);
    }
}
