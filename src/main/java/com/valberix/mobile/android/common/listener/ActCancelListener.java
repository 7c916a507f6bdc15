/*
 * Declares a single callback, actCancel, which receives the view that was tapped.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

public interface ActCancelListener {
    void actCancel(View view);
}
