/*
 * A SelectItemText row built on a second image layout. After the parent's listener dispatch, it
 * sends taps on tv_sel_text to an optional ImageCallBack.
 */
package com.valberix.mobile.android.common.widget.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;

public class SelectItemImage extends SelectItemText {
    public SelectItemImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelectItemImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectItemImage(Context context) {
        super(context);
    }

    /**
     * Optional receiver for taps on tv_sel_text; null means only the parent's listener hears them.
     */
    private ImageCallBack callBack;

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        ViewUtils2.findAndBindClick(view, R.id.tv_sel_text, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_widget_select_item_image_2_layout;
    }

    @Override
    public void onClick(View v) {
        // Parent dispatch comes first, so onTextClick precedes imageCallBack for the same tap.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sel_text:
                if (callBack != null) {
                    // The argument is the boxed id of the tapped view, not the view.
                    callBack.imageCallBack(R.id.tv_sel_text);
                }
                break;

            default:
                break;
        }
    }

    public void setOnClickCallBack(ImageCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ImageCallBack {
        void imageCallBack(Object obj);
    }

}
