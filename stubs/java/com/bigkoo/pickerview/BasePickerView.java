// Stand-in for Android-PickerView's picker frame (com.bigkoo.pickerview): a dialog at the bottom of the screen with a
// bar (cancel, title, OK) over a row of wheels; OK hands the selection on, then the dialog closes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Always shows the picker in a Dialog with Android NumberPicker wheels, whereas the library by
 * default adds its view to the activity's decor view and draws its own WheelView wheels.
 */
abstract class BasePickerView {

    final Dialog dialog;
    final LinearLayout bar;
    final LinearLayout wheels;
    final TextView cancel;
    final TextView title;
    final TextView submit;

    BasePickerView(Context context, String titleText) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bar = new LinearLayout(context);
        cancel = barText(context, "取消");
        title = barText(context, titleText);
        title.setGravity(Gravity.CENTER);
        submit = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        wheels.setBackgroundColor(Color.WHITE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dialog.dismiss();
        });
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(36, 30, 36, 30);
        return view;
    }

    /** Adds a wheel, with its unit beside it when the label is not empty. */
    NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(dialog.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) {
            TextView unit = new TextView(dialog.getContext());
            unit.setText(label);
            wheels.addView(unit);
        }
        return wheel;
    }

    abstract void returnData();

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
