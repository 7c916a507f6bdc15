/*
 * Adapter that wraps another adapter and places header views before and footer views after its
 * items. Each added view gets its own view type from a static counter, so onCreateViewHolder can
 * tell from the type alone whether to wrap a stored view or ask the inner adapter. Positions split
 * into three ranges, headers, inner items and footers, and inner positions are shifted back by the
 * header count before reaching the inner adapter. Header and footer rows are never bound.
 */
package com.talnodor.martian.ui.recycler;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "WrapRecyclerAdapter";
    /**
     * Static, so the counters keep rising across all instances and each added view receives a type
     * no earlier view used.
     */
    private static int nextHeaderViewType = 10000000;
    private static int nextFooterViewType = 20000000;
    /**
     * Keyed by view type; because SparseArray keeps keys sorted and types only grow, index order
     * matches the order views were added.
     */
    private SparseArray<View> headerViews;
    private RecyclerView.Adapter innerAdapter;
    private SparseArray<View> footerViews;

    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        this.headerViews = new SparseArray<View>();
        this.footerViews = new SparseArray<View>();
    }

    /**
     * An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
     */
    private RecyclerView.ViewHolder createHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    private RecyclerView.Adapter getInnerAdapter() {
        return this.innerAdapter;
    }

    /**
     * Example: with two headers and five inner items, positions 7 and up are footers.
     */
    private boolean isFooterPosition(int position) {
        return (position >= this.headerViews.size() + this.innerAdapter.getItemCount());
    }

    private boolean isFooterViewType(int viewType) {
        return (this.footerViews.indexOfKey(viewType) >= 0);
    }

    private boolean isHeaderPosition(int position) {
        return (position < this.headerViews.size());
    }

    private boolean isHeaderViewType(int viewType) {
        return (this.headerViews.indexOfKey(viewType) >= 0);
    }

    public void addFooterView(View view) {
        // Adding a view already present leaves it in place but still triggers a full refresh.
        if (this.footerViews.indexOfValue(view) < 0) {
            SparseArray<View> sparseArray = this.footerViews;
            int viewType = nextFooterViewType;
            nextFooterViewType = viewType + 1;
            sparseArray.put(viewType, view);
        }
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        if (this.headerViews.indexOfValue(view) < 0) {
            SparseArray<View> sparseArray = this.headerViews;
            int viewType = nextHeaderViewType;
            nextHeaderViewType = viewType + 1;
            sparseArray.put(viewType, view);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing unless the RecyclerView already has a GridLayoutManager; inner items then take
     * one span each.
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    // headers and footers fill the whole row
                    boolean bool;
                    if (WrapRecyclerAdapter.this.isHeaderPosition(position) || WrapRecyclerAdapter.this.isFooterPosition(position)) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    return bool ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public int getItemCount() {
        return this.innerAdapter.getItemCount() + this.headerViews.size() + this.footerViews.size();
    }

    /**
     * With two headers, five items and one footer: position 1 returns the second header's key,
     * position 4 asks the inner adapter for index 2, and position 7 returns the footer key at
     * index 7 - 2 - 5 = 0.
     */
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return this.headerViews.keyAt(position);
        if (isFooterPosition(position)) {
            position = position - this.headerViews.size() - this.innerAdapter.getItemCount();
            return this.footerViews.keyAt(position);
        }
        position -= this.headerViews.size();
        return this.innerAdapter.getItemViewType(position);
    }

    /**
     * Forwards attachment so the inner adapter sees the same RecyclerView it would if set
     * directly.
     */
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Header and footer holders wrap the stored views as they are, so there is nothing to bind.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position))
            return;
        position -= this.headerViews.size();
        this.innerAdapter.onBindViewHolder(holder, position);
    }

    /**
     * Header and footer types are checked first; any other type goes to the inner adapter
     * unchanged.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType))
            return createHolder(this.headerViews.get(viewType));
        if (isFooterViewType(viewType))
            return createHolder(this.footerViews.get(viewType));
        return this.innerAdapter.onCreateViewHolder(parent, viewType);
    }

    public void removeFooterView(View view) {
        // Removing by index also drops that view type; remaining views keep their own types.
        int index = this.footerViews.indexOfValue(view);
        if (index < 0)
            return;
        this.footerViews.removeAt(index);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = this.headerViews.indexOfValue(view);
        if (index < 0)
            return;
        this.headerViews.removeAt(index);
        notifyDataSetChanged();
    }
}
