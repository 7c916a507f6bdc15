package com.valberix.mobile.android.common.listener;

/**
 * Delete of one row of a search history list.
 */
public interface HistoryActionListener {
    /**
     * position is the index of the row in the history list.
     */
    void actDelete(int position);
}
