package com.valberix.mobile.android.common.callback;

import android.view.View;

/**
 * Click on a view of a header or tab, handed on to the screen that owns it.
 */
public interface OnViewClickListener {
    /**
     * view is the clicked control, so one listener can tell them apart.
     */
    void onViewClick(View view);
}
