/*
 * View holder that looks up child views by id once, caches them, and offers chainable setters for
 * text, images, visibility and click listeners on those children. Image setters hand the URL to
 * the app's ImageLoader, with a default icon as error image and placeholder.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnodor.martian.utils.image.ImageLoadParams;
import com.talnodor.martian.utils.image.ImageLoader;

public class RecyclerViewHolder
  extends RecyclerView.ViewHolder
{
  /**
   * Maps view id to the found view; a missing id is stored as null, so findViewById runs again on
   * the next call for it.
   */
  private SparseArray<View> views = new SparseArray();
  
  public RecyclerViewHolder(View itemView) {
    super(itemView);
  }
  
  public View getItemView() {
    return this.itemView;
  }
  
  public RecyclerViewHolder setImageBackground(int viewId, int resourceId) {
    // The cast throws ClassCastException if the id belongs to a view that is not an ImageView.
    ImageView imageView = (ImageView)getView(viewId);
    imageView.setBackgroundResource(resourceId);
    return this;
  }

  
  public RecyclerViewHolder setImageUrl(Context context, int viewId, String url) {
    ImageView imageView = (ImageView)getView(viewId);
    
    ImageLoadParams imageLoadParams = ImageLoadParams.fromUrl(url);
    
    int defaultIcon = app.build.R.drawable.default_icon;
    // The image is requested twice: first with the default icon as error image, then through
    // loadImageWithPlaceholder with the same icon as placeholder.
    ImageLoader.loadContext(context, imageView, imageLoadParams.setErrorRes(defaultIcon));
    ImageLoader.loadImageWithPlaceholder(context, url, defaultIcon, imageView);
    
    return this;
  }
  
  public RecyclerViewHolder setImageUrlTransformed(Context context, int viewId, String url, com.bumptech.glide.load.Transformation<android.graphics.Bitmap> bitmapTransformation) {
    ImageView imageView = (ImageView)getView(viewId);
    ImageLoader.loadContextWithTransformation(context, imageView, 
        ImageLoadParams.fromUrl(url), bitmapTransformation);
    return this;
  }


  
  public RecyclerViewHolder setImageResource(int viewId, int resourceId) {
    ((ImageView)getView(viewId)).setImageResource(resourceId);
    return this;
  }

  
  /**
   * Called from convert, this replaces the row listener the adapter set just before binding.
   */
  public void setItemClickListener(View.OnClickListener listener) {
    this.itemView.setOnClickListener(listener);
  }


  
  public void setItemLongClickListener(View.OnLongClickListener listener) {
    this.itemView.setOnLongClickListener(listener);
  }
  
  public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
    getView(viewId).setOnClickListener(onClickListener);
  }
  public RecyclerViewHolder setText(int viewId, CharSequence text) {
    TextView textView = (TextView)getView(viewId);
    textView.setText(text);
    return this;
  }

  
  public RecyclerViewHolder setVisibility(int viewId, int visibility) {
    getView(viewId).setVisibility(visibility);
    return this;
  }

  
  /**
   * The result type is inferred at the call site, so a wrong type surfaces as ClassCastException
   * where the caller uses it.
   */
  public <T extends View> T getView(int viewId) {
    View view = this.views.get(viewId);
    
    // cache views so findViewById runs once per id
    if (view == null) {
      view = this.itemView.findViewById(viewId);
      this.views.put(viewId, view);
    } 
    return (T)view;
  }
}
