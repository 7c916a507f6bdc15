/*
 * Item decoration that adds a fixed gap on one side of each RecyclerView item, chosen by a
 * vertical flag and a top-or-left flag.
 */
package com.talnodor.martian.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration
  extends RecyclerView.ItemDecoration
{
  private int space;
  private boolean vertical = true;
  
  private boolean topOrLeft;

  
  public SpaceItemDecoration(int space, boolean isVertical) {
    this.space = space;
    this.vertical = isVertical;
  }

  
  public SpaceItemDecoration(int space, boolean isVertical, boolean isTopOrLeft) {
    this.space = space;
    this.vertical = isVertical;
    this.topOrLeft = isTopOrLeft;
  }

  
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // with topOrLeft, the first item gets no spacing
    if (this.topOrLeft && parent.getChildAdapterPosition(view) == 0)
      return; 
    // Vertical puts the gap on top or bottom, horizontal on left or right; e.g. space 8, vertical,
    // not topOrLeft gives each item 8 pixels below.
    if (this.vertical) {
      if (this.topOrLeft) {
        outRect.top = this.space;
      } else {
        outRect.bottom = this.space;
      } 
    } else {
      if (this.topOrLeft) {
        outRect.left = this.space;
      } else {
        outRect.right = this.space;
      } 
    } 
  }
}
