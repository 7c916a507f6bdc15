/*
 * A select row whose text slot is an EditText with the trailing arrow hidden by default. Taps on
 * the edit box are dropped here and so never reach the listener's onTextClick. Taps on the other
 * parts still go through the parent's dispatch.
 */
package com.valberix.mobile.android.common.widget.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.R;

public class SelectItemEditText extends SelectItemText {
    /**
     * Assigned in bindView, so the two setters below need bindView to have run first.
     */
    private EditText editText;

    public SelectItemEditText(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelectItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectItemEditText(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_widget_select_item_edittext_layout;
    }

    @Override
    protected boolean getShowNextIconDefault() {
        // Used as the fallback for the showNextIcon attribute, so the arrow shows only when the
        // layout attribute asks for it.
        return false;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        // The cast requires the layout's tv_sel_text to be an EditText. That same fact turns on
        // the parent's text watcher and its focus-hint handling.
        editText = (EditText) view.findViewById(R.id.tv_sel_text);
        editText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tv_sel_text case skips super.onClick, so notifyTextClick never runs for the edit
        // box.
        switch (v.getId()) {
            case R.id.tv_sel_text:
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    //是否可以编辑
    public void setEditEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }
    //是否获取焦点
    public void setEditFocusable(boolean enabled) {
        editText.setFocusable(enabled);
    }
}
