// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): wheels for year, month, day, hour and
// minute within the range given; OK reports the chosen time (kept inside the range) to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.title);
        this.builder = builder;
        Calendar now = Calendar.getInstance();
        // Five wheels, year to minute, start at the present time, and only the year wheel is
        // bounded by the range; the library shows year, month and day by default and narrows the
        // other wheels at the range ends, while here a time outside the range is only clamped when
        // OK is pressed.
        year = wheel("年", builder.startDate.get(Calendar.YEAR), builder.endDate.get(Calendar.YEAR), now.get(Calendar.YEAR));
        month = wheel("月", 1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel("日", 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        hour = wheel("时", 0, 23, now.get(Calendar.HOUR_OF_DAY));
        minute = wheel("分", 0, 59, now.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener days = (picker, oldVal, newVal) -> {
            Calendar first = Calendar.getInstance();
            first.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
            day.setWrapSelectorWheel(builder.cyclic);
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
    }

    private NumberPicker wheel(String label, int min, int max, int value) {
        NumberPicker wheel = addWheel(label);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(builder.cyclic);
        return wheel;
    }

    @Override
    void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        if (chosen.before(builder.startDate)) chosen = builder.startDate;
        if (chosen.after(builder.endDate)) chosen = builder.endDate;
        builder.listener.onTimeSelect(chosen.getTime(), submit);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar startDate;
        private Calendar endDate;
        private boolean cyclic;
        private String title = "";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
