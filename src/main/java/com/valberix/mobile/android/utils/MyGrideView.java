package com.valberix.mobile.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid as tall as all its rows, for use inside a scrolling page.
 */
public class MyGrideView extends GridView {

    public MyGrideView(Context context) {
        super(context);
    }

    public MyGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGrideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST limit this large lets the grid measure all its rows at once. The shift keeps
        // the size within the 30 bits a MeasureSpec holds for it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
