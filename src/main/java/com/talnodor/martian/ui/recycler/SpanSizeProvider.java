package com.talnodor.martian.ui.recycler;

/**
 * How many grid columns an item of a view type spans.
 */
public interface SpanSizeProvider {
    /**
     * type is a view type, not a position; the result must not exceed the grid's span count.
     */
    int getSpanSize(int type);
}
