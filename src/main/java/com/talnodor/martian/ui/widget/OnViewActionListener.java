/*
 * Callback that reports an int action code together with the item's position and view.
 */
package com.talnodor.martian.ui.widget;

import android.view.View;

public interface OnViewActionListener {

    public void onAction(int action, int position, View view);
}
