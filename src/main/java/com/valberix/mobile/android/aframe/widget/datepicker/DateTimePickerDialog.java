/*
 * Shows a date picker above a 24-hour time picker, both set from one millisecond moment. On the
 * positive button it rebuilds a moment from the picked fields and passes it, with the dialog, to
 * the listener. Both conversions use Calendar.getInstance(), so the default time zone decides
 * which day and hour a moment shows and returns.
 */
package com.valberix.mobile.android.aframe.widget.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A dialog to pick a day and a time, opened at the given moment; "确定" hands the picked moment (milliseconds)
 * to its DateSetListener.
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface DateSetListener {
        void onDateSet(AlertDialog dialog, long date);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private DateSetListener listener;

    public DateTimePickerDialog(Context context, long date) {
        super(context);
        // Seconds and milliseconds of the starting moment are not shown, so they are lost on the
        // way back.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        setView(layout);
        // Only the positive button reports; the negative button has no handler and only closes the
        // dialog.
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnDateSetListener(DateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            // clear() zeroes every field first, so the result has zero seconds and milliseconds:
            // picking 14:05 gives that day at 14:05:00.000.
            c.clear();
            // DatePicker months are zero-based like Calendar.MONTH, so they pass through
            // unshifted.
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            listener.onDateSet(this, c.getTimeInMillis());
        }
    }
}
