/*
 * A SelectItemText row that inflates an image layout and reports taps on its tv_sel_text view to
 * an optional ClickCallBack, after the parent has dispatched the same tap to its
 * SelectItemClickListener.
 */
package com.valberix.mobile.android.common.widget.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;

public class SelectItemCircleImage extends SelectItemText {
    public SelectItemCircleImage(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelectItemCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectItemCircleImage(Context context) {
        super(context);
    }

    /**
     * Optional receiver for taps on tv_sel_text; when it is null, those taps reach only the
     * parent's listener.
     */
    private ClickCallBack callBack;

    @Override
    protected int getLayout() {
        return R.layout.common_widget_select_item_image_layout;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        ViewUtils2.findAndBindClick(view, R.id.tv_sel_text, this);
    }

    @Override
    public void onClick(View v) {
        // The parent's dispatch runs first, so the listener's onTextClick fires before
        // clickCallBack for the same tap.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sel_text:
                if (callBack != null) {
                    // Passes the boxed view id rather than the View itself.
                    callBack.clickCallBack(R.id.tv_sel_text);
                }
                break;

            default:
                break;
        }
    }

    public void setOnClickCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ClickCallBack {
        void clickCallBack(Object obj);
    }

}
