/*
 * Callback receiving the adapter position of a row being dismissed.
 */
package com.talnodor.martian.ui.recycler;

public interface ItemDismissListener {
   void onItemDismiss(int position);
}
