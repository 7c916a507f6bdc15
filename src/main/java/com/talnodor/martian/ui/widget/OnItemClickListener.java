/*
 * Callback for a click on a list item, given its position and view.
 */
package com.talnodor.martian.ui.widget;

import android.view.View;

public interface OnItemClickListener {

    public void onItemClick(int position, View convertView);
}
