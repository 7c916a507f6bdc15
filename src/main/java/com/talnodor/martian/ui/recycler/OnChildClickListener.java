/*
 * Receives clicks on a view inside a row, with its position.
 */
package com.talnodor.martian.ui.recycler;

import android.view.View;

public interface OnChildClickListener {
   void onChildClick(int position, View view);
}
