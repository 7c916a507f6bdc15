/*
 * Item decoration that reserves space after each RecyclerView child and paints a divider into it,
 * either from a drawable or as a solid color rectangle. The two-argument constructor loads a
 * themed drawable; the other constructors chain to it, then swap in a given drawable or add a fill
 * paint with its own thickness. getItemOffsets reserves dividerHeight pixels below every child,
 * while onDraw places the divider below or to the right of each child by orientation.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration
  extends RecyclerView.ItemDecoration
{
  private Drawable divider;
  private int orientation;
  /**
   * Attribute array passed to obtainStyledAttributes; index 0 of the result supplies the divider
   * drawable.
   */
  private static final int[] ATTRS = new int[] { 16843284 };

  
  private Paint dividerPaint;
  
  /**
   * Divider thickness in pixels; 2 unless a constructor replaces it with the drawable's intrinsic
   * height or an explicit value.
   */
  private int dividerHeight = 2;

  
  public DividerItemDecoration(Context context, int orientation) {
    // Only 0 and 1 are accepted; any other orientation throws IllegalArgumentException.
    if (orientation != 1 && orientation != 0)
      throw new IllegalArgumentException("请输入正确的参数！"); 
    this.orientation = orientation;
    TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
    this.divider = typedArray.getDrawable(0);
    
    // The drawable is read out before the TypedArray is recycled, since the array must not be used
    // afterwards.
    typedArray.recycle();
  }



  private void drawVertical(Canvas canvas, RecyclerView parent) {
    int left = parent.getPaddingLeft();
    int right = parent.getMeasuredWidth() - parent.getPaddingRight();
    int childCount = parent.getChildCount();
    for (int index = 0; index < childCount; index++) {
      View view = parent.getChildAt(index);


      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
      
      // The strip starts just past the child's bottom margin and is dividerHeight tall; e.g. a
      // child ending at 100 with margin 4 and height 2 gets a strip from 104 to 106.
      int top = view.getBottom() + layoutParams.bottomMargin;
      int bottom = top + this.dividerHeight;
      if (this.divider != null) {
        this.divider.setBounds(left, top, right, bottom);
        this.divider.draw(canvas);
      } 
      // When both a drawable and a paint exist, both are drawn into the same rectangle, the paint
      // on top.
      if (this.dividerPaint != null)
        canvas.drawRect(left, top, right, bottom, this.dividerPaint); 
    } 
  }
  
  private void drawHorizontal(Canvas canvas, RecyclerView parent) {
    int top = parent.getPaddingTop();
    int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
    int childCount = parent.getChildCount();
    for (int index = 0; index < childCount; index++) {
      View view = parent.getChildAt(index);


      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
      
      // Same as drawVertical turned sideways: the strip starts after the right margin and spans
      // the parent's padded height.
      int left = view.getRight() + layoutParams.rightMargin;
      int right = left + this.dividerHeight;
      if (this.divider != null) {
        this.divider.setBounds(left, top, right, bottom);
        this.divider.draw(canvas);
      } 
      if (this.dividerPaint != null)
        canvas.drawRect(left, top, right, bottom, this.dividerPaint); 
    } 
  }

  
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    
    outRect.set(0, 0, 0, this.dividerHeight);
  }

  
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(canvas, parent, state);

    
    // Orientation 0 draws a divider to the right of each child. Any other value draws one below.
    if (this.orientation == 0) {
      drawHorizontal(canvas, parent);
    } else {
      drawVertical(canvas, parent);
    } 
  }
  
  public DividerItemDecoration(Context context, int orientation, int drawableId) {
    this(context, orientation);
    this.divider = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
    // The thickness follows the drawable's intrinsic height, which in horizontal orientation
    // becomes the strip width.
    this.dividerHeight = this.divider.getIntrinsicHeight();
  }
  
  public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
    this(context, orientation);
    
    this.dividerHeight = dividerHeight;
    
    // The paint fills the strip in the given color; the themed drawable from the chained
    // constructor is kept and drawn beneath it.
    this.dividerPaint = new Paint(1);
    this.dividerPaint.setColor(dividerColor);
    this.dividerPaint.setStyle(Paint.Style.FILL);
  }
}
