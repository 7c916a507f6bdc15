/*
 * Shows a dialog without a title bar, built from the common_input_dialog layout, with an optional
 * title, an optional tip and a text field. Either button closes it, and only the confirm button
 * then passes the typed text to the callback, with true as the first argument.
 */
package com.valberix.mobile.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * A box to type a text in: confirm hands the text to the callback, cancel just closes.
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private ActionCallback callback;
    private TextView titleView;
    private TextView tipView;
    private EditText inputView;

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_input_dialog);
        titleView = (TextView) findViewById(R.id.tv_input_title);
        tipView = (TextView) findViewById(R.id.tv_input_tip);
        inputView = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.tv_input_cancel).setOnClickListener(this);
        findViewById(R.id.tv_input_confirm).setOnClickListener(this);
    }

    public EditText getInputView() {
        return inputView;
    }

    /**
     * Overridden because the window has no title bar: the text goes to the layout's own title
     * view, which is then made visible.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the callback runs with the dialog already closed; with no
        // callback set, confirm only closes it.
        dismiss();
        if (v.getId() == R.id.tv_input_confirm && callback != null) {
            callback.actCallback(true, inputView.getText().toString());
        }
    }
}
