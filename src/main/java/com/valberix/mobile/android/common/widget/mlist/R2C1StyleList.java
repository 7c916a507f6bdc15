/*
 * Subclasses BaseStyleList and changes nothing but the layout resource id its getLayout override
 * returns; each of the three constructors hands its arguments unchanged to the matching superclass
 * constructor.
 */
package com.valberix.mobile.android.common.widget.mlist;

import android.content.Context;
import android.util.AttributeSet;

import com.valberix.mobile.android.R;

/**
 * 复用性好的List
 */
public class R2C1StyleList extends BaseStyleList{

    public R2C1StyleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public R2C1StyleList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public R2C1StyleList(Context context) {
        super(context);
    }

    /**
     * The sole override here returns one fixed resource id, so every instance of this class
     * reports the same layout.
     */
    @Override
    protected int getLayout() {
        return R.layout.common_widget_stylelist_r2c1_layout;
    }
}
