package com.valberix.mobile.android.aframe.util;

import android.view.View;
import android.widget.AbsListView;

/**
 * Whether a scrolling child of a DragTopLayout is at its top (so dragging down may open the
 * panel): the event the child posts on the EventBus, which the screen hands to
 * DragTopLayout.setTouchMode.
 */
public class ScrollUtils {

    /**
     * A list counts as at its top when it has no rows, or when its first row is showing and starts
     * at or below the top padding. Any other view counts as at its top when scrollY is 0 or less,
     * and a null view counts as at its top too.
     */
    public static Boolean toScrollEvent(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return Boolean.TRUE;
            }
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return view == null || view.getScrollY() <= 0;
    }
}
