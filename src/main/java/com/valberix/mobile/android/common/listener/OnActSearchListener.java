/*
 * Declares a single callback, actSearch, which receives the view that was tapped.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

public interface OnActSearchListener {
    void actSearch(View view);
}
