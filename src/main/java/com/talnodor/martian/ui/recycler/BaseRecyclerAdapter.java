/*
 * Generic RecyclerView adapter that holds either a list of items or one shared item and hands each
 * row to the subclass's convert for binding. In list mode rows map one-to-one to data. When a
 * MultiTypeSupport is given it picks the view type for each row and the layout inflated for that
 * type, and with a single item it also sets the row count. Click and long-click listeners are
 * attached to each row as it is bound.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talnodor.martian.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T>
  extends RecyclerView.Adapter<RecyclerViewHolder>
  implements ItemDismissListener
{
  public static final int ITEM_KIND_1 = 65281;
  public static final int ITEM_KIND_2 = 65282;
  public static final int ITEM_KIND_3 = 65283;
  public static final int ITEM_KIND_4 = 65284;
  public static final int ITEM_KIND_5 = 65285;
  public static final int ITEM_KIND_6 = 65286;
  public static final int ITEM_KIND_7 = 65287;
  /**
   * Starts as an empty list so the single-item and layout-only constructors still have a list; the
   * list constructor and setData replace it with the caller's own list object, which the adapter
   * then shares.
   */
  protected List<T> data = new ArrayList<>();
  
  public OnItemClickListener itemClickListener;
  
  public OnItemLongClickListener longClickListener;
  
  private OnChildClickListener childClickListener;
  
  private OnRemoveItemCallback removeItemCallback;
  
  protected LayoutInflater inflater;
  
  private MultiTypeSupport<T> multiTypeSupport;
  /**
   * Layout used for every row; in multi-type mode onCreateViewHolder overwrites it with the layout
   * of the type being created.
   */
  private int layoutId;
  protected Context context;
  /**
   * When non-null, convert receives this same object for every row instead of a list element.
   */
  private T singleData;
  
  public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.data = data;
    this.layoutId = layoutId;
  }
  public BaseRecyclerAdapter(Context context, T singleData, int layoutId) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.singleData = singleData;
    this.layoutId = layoutId;
  }
  
  public BaseRecyclerAdapter(Context context, int layoutId) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.layoutId = layoutId;
  }
  
  /**
   * Leaves layoutId at 0; onCreateViewHolder takes the layout from multiTypeSupport instead.
   */
  public BaseRecyclerAdapter(Context context, MultiTypeSupport<T> multiTypeSupport) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.multiTypeSupport = multiTypeSupport;
  }
  
  public BaseRecyclerAdapter(Context context, T singleData, MultiTypeSupport<T> multiTypeSupport) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.singleData = singleData;
    this.multiTypeSupport = multiTypeSupport;
  }

  
  public void onItemDismiss(int position) {
    Logger.log("xrecycle   onItemDissmiss==position=" + position + "--DateSize==" + this.data.size());
    // the adapter position is one ahead of the index in the data list
    this.data.remove(position - 1);
    notifyItemRemoved(position);
    
    // Reports the data index, not the adapter position; it is called without a null check, so
    // setOnRemoveItemCallback must run before any dismiss.
    this.removeItemCallback.removeItem(position - 1);
  }
  
  public abstract void convert(RecyclerViewHolder holder, T item, int position);
  
  /**
   * None of the mutators below notify the RecyclerView, so the caller must call a notify method
   * after changing data. A null argument is ignored, and a null data list adopts the given list
   * itself.
   */
  public void addAll(List<T> list) {
    if (list == null)
      return; 
    if (this.data == null) {
      this.data = list;
    } else {
      this.data.addAll(list);
    } 
  }
  
  public void insertItem(int index, T item) {
    if (item == null || this.data == null)
      return; 
    this.data.add(index, item);
  }

  
  public void addItem(T item) {
    if (item == null || this.data == null)
      return; 
    this.data.add(item);
  }
  
  public void setItem(int index, T item) {
    this.data.set(index, item);
  }

  public void clear() {
    this.data.clear();
  }
  
  /**
   * Returns null for a null list or an out-of-range index, since the exception from get is caught
   * and printed.
   */
  public T getItem(int position) {
    if (this.data == null)
      return null; 
    T t = null;
    try {
      t = this.data.get(position);
    } catch (Exception e) {
      e.printStackTrace();
    } 
    return t;
  }
  
  /**
   * Without multiTypeSupport the count is data's size even if singleData is set. With both set,
   * getCount decides how many rows show the one item; e.g. getCount returning 3 gives three rows,
   * each bound to singleData.
   */
  public int getItemCount() {
    if (this.multiTypeSupport == null) {
      if (this.data == null)
        return 0; 
      return this.data.size();
    } 
    if (this.singleData != null)
      return this.multiTypeSupport.getCount(); 
    if (this.data != null)
      return this.data.size(); 
    return 0;
  }
  
  public int getItemViewType(int position) {
    if (this.multiTypeSupport != null) {
      T t = null;
      // In list mode the type comes from the row's own item; in single mode it comes from
      // singleData plus the position.
      if (this.singleData == null) {
        t = this.data.get(position);
        return this.multiTypeSupport.getItemViewType(t, position);
      } 
      Logger.log("TAG  ==" + position + "--" + "mMultiTypeSupport.getItemType(t, position)==" + this.multiTypeSupport
          .getItemViewType(this.singleData, position));

      
      return this.multiTypeSupport.getItemViewType(this.singleData, position);
    } 
    
    return super.getItemViewType(position);
  }
  
  public List<T> getData() {
    return this.data;
  }
  
  public T getSingleData() {
    return this.singleData;
  }
  
  public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
    if (holder == null)
      return; 
    // The listeners capture the position at bind time, so a click reports the position the row had
    // when it was last bound.
    if (this.itemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
              BaseRecyclerAdapter.this.itemClickListener.onItemClick(position);
            }
          });
    }
    if (this.longClickListener != null) {
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
              return BaseRecyclerAdapter.this.longClickListener.onItemLongClick(position);
            }
          });
    }
    
    if (this.singleData != null) {
      convert(holder, this.singleData, position);
    } else {
      convert(holder, this.data.get(position), position);
    } 
  }
  
  public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (this.multiTypeSupport != null)
      this.layoutId = this.multiTypeSupport.getLayoutId(viewType); 
    // A layout id of zero or less, e.g. getLayoutId returning 0, falls back to the empty layout
    // instead of inflating an invalid id.
    if (this.layoutId <= 0)
      this.layoutId = app.build.R.layout.empty; 
    View view = this.inflater.inflate(this.layoutId, parent, false);
    return new RecyclerViewHolder(view);
  }

  
  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
  
  public void setOnChildClickListener(OnChildClickListener childClickListener) {
    this.childClickListener = childClickListener;
  }
  
  public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
    this.longClickListener = longClickListener;
  }
  
  public void setOnRemoveItemCallback(OnRemoveItemCallback removeItemCallback) {
    this.removeItemCallback = removeItemCallback;
  }
  
  /**
   * Subclasses call this from convert to pass clicks on inner views to the listener; with no
   * listener the click is dropped.
   */
  protected void dispatchChildClick(int position, View view) {
    if (this.childClickListener != null)
      this.childClickListener.onChildClick(position, view); 
  }
  
  public void setSingleData(T singleData) {
    this.singleData = singleData;
  }
  
  public void setData(List<T> data) {
    this.data = data;
  }
  
  public static interface OnRemoveItemCallback {
    void removeItem(int position);
  }
}
