/*
 * Chooses view types and layouts for rows, plus the row count.
 */
package com.talnodor.martian.ui.recycler;

public interface MultiTypeSupport<T> {
    int getLayoutId(int viewType);

    int getItemViewType(T item, int position);

    int getCount();
}
