/*
 * Supplies a view type number for a given adapter position.
 */
package com.talnodor.martian.ui.recycler;

public interface ItemViewTypeProvider {
   int getViewType(int position);
}
