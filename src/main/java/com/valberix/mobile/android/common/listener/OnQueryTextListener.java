package com.valberix.mobile.android.common.listener;

/**
 * Search box events: the query submitted (with the chosen city) and each change of the text.
 */
public interface OnQueryTextListener {
    /**
     * cityName is the city chosen with the query.
     */
    boolean onQueryTextSubmit(String cityName, String query);

    boolean onQueryTextChange(String newText);
}
