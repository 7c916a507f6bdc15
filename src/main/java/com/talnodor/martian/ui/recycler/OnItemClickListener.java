/*
 * Receives a click on a whole row, given its adapter position.
 */
package com.talnodor.martian.ui.recycler;

public interface OnItemClickListener {
   void onItemClick(int position);
}
