/*
 * Receives a long press on a row; returns whether it was consumed.
 */
package com.talnodor.martian.ui.recycler;

public interface OnItemLongClickListener {
    boolean onItemLongClick(int position);
}
