// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): two linked wheels (the second shows the
// list that belongs to the first wheel's item); OK reports both positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.title);
        this.builder = builder;
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        // Only the alpha of the background colour is used, as the dialog's dim amount; the library
        // paints the whole colour behind the picker.
        dialog.getWindow().setDimAmount(Color.alpha(builder.backgroundId) / 255f);
        bar.setBackgroundColor(builder.titleBgColor);
        title.setTextColor(builder.titleColor);
        cancel.setTextColor(builder.cancelColor);
        submit.setTextColor(builder.submitColor);
        wheels.setBackgroundColor(builder.bgColor);
        wheel1 = addWheel(builder.centerLabel ? builder.labels[0] : "");
        wheel2 = addWheel(builder.centerLabel ? builder.labels[1] : "");
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2}) {
            wheel.setWrapSelectorWheel(false);
            // Text size and centre colour reach the wheels only on API 29 or later, where
            // NumberPicker gained these setters; on earlier versions both builder settings are
            // ignored, unlike the library, which always applies them.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        builder.context.getResources().getDisplayMetrics()));
                wheel.setTextColor(builder.textColorCenter);
            }
        }
    }

    public void setPicker(final List<?> options1Items, final List<? extends List<?>> options2Items) {
        fill(wheel1, options1Items, builder.labels[0], builder.option1);
        fill(wheel2, options2Items.get(wheel1.getValue()), builder.labels[1], builder.option2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(wheel2, options2Items.get(newVal), builder.labels[1], 0));
    }

    private void fill(NumberPicker wheel, List<?> items, String label, int selected) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = items.get(i) + (builder.centerLabel ? "" : label);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    @Override
    void returnData() {
        builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, submit);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;
        private int option1;
        private int option2;
        private int bgColor = Color.WHITE;
        private int titleBgColor = Color.LTGRAY;
        private int titleColor = Color.BLACK;
        private int cancelColor = Color.BLUE;
        private int submitColor = Color.BLUE;
        private int textColorCenter = Color.BLACK;
        private boolean centerLabel = true;
        private String[] labels = {"", "", ""};
        private int backgroundId = 0x99000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            this.contentTextSize = sp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** NumberPicker draws its own divider, so the colour is not used. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /** true: each wheel's label stands once beside it; false: it follows every item's text. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            this.labels = new String[]{label1, label2, label3};
            return this;
        }

        /** The colour laid over the screen behind the picker: its alpha dims the screen. */
        public Builder setBackgroundId(int color) {
            this.backgroundId = color;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
