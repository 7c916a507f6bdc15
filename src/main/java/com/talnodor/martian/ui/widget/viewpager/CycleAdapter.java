package com.talnodor.martian.ui.widget.viewpager;

/**
 * A pager adapter whose pages repeat endlessly: its real page count and each page's indicator
 * icon.
 */
public interface CycleAdapter {
    /**
     * Number of distinct pages without repeats; one indicator icon each.
     */
    int getRealCount();

    int getIndicatorRes(int position);

    boolean isCycle();
}
