package com.valberix.mobile.android.aframe.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can be fixed: while fixed, a swipe does not change the page (setCurrentItem
 * still does).
 */
public class CustomViewPager extends ViewPager {

    private boolean fixed;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while fixed keeps the pager from taking a drag away from its children,
        // so they still get their touches.
        return !fixed && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag that reaches the pager itself is not consumed while fixed, so the page stays
        // where it is.
        return !fixed && super.onTouchEvent(ev);
    }
}
