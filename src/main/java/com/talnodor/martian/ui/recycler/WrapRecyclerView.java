/*
 * RecyclerView that wraps whatever adapter it is given in a WrapRecyclerAdapter so header and
 * footer views can be added around the items. setAdapter keeps the caller's adapter as the
 * original and registers an observer on it, and the observer repeats each change notification on
 * the wrapper so the view refreshes. Header and footer calls are passed on to the wrapper and do
 * nothing until a non-null adapter has been set.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {

    // forwards changes of the original adapter to the wrapping adapter
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {

        public void onChanged() {
            if (WrapRecyclerView.this.originalAdapter == null) {
                return;
            }

            // When the given adapter was itself a WrapRecyclerAdapter, both fields point to the
            // same object and this observer is registered on it, so notifying it here would call
            // this observer again without end.
            if (WrapRecyclerView.this.wrapAdapter != WrapRecyclerView.this.originalAdapter) {
                WrapRecyclerView.this.wrapAdapter.notifyDataSetChanged();
            }
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (WrapRecyclerView.this.originalAdapter == null) {
                return;
            }
            if (WrapRecyclerView.this.wrapAdapter != WrapRecyclerView.this.originalAdapter) {
                WrapRecyclerView.this.wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (WrapRecyclerView.this.originalAdapter == null) {
                return;
            }
            if (WrapRecyclerView.this.wrapAdapter != WrapRecyclerView.this.originalAdapter) {
                // The payload is passed through so a partial rebind still reaches the inner
                // adapter's holders.
                WrapRecyclerView.this.wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (WrapRecyclerView.this.originalAdapter == null) {
                return;
            }
            if (WrapRecyclerView.this.wrapAdapter != WrapRecyclerView.this.originalAdapter) {
                WrapRecyclerView.this.wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (WrapRecyclerView.this.originalAdapter == null) {
                return;
            }
            if (WrapRecyclerView.this.wrapAdapter != WrapRecyclerView.this.originalAdapter) {
                WrapRecyclerView.this.wrapAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (WrapRecyclerView.this.originalAdapter == null) {
                return;
            }
            if (WrapRecyclerView.this.wrapAdapter != WrapRecyclerView.this.originalAdapter) {
                WrapRecyclerView.this.wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    };

    /**
     * The adapter passed to setAdapter, kept so the observer can be unregistered when it is
     * replaced.
     */
    private RecyclerView.Adapter originalAdapter;

    /**
     * Null until setAdapter gets a non-null adapter; then either a new wrapper or the passed
     * adapter itself.
     */
    private WrapRecyclerAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calls before setAdapter are dropped, since there is no wrapper yet.
     */
    public void addFooterView(View view) {
        if (this.wrapAdapter != null)
            this.wrapAdapter.addFooterView(view);
    }

    public void addHeaderView(View view) {
        if (this.wrapAdapter != null)
            this.wrapAdapter.addHeaderView(view);
    }

    public void removeFooterView(View view) {
        if (this.wrapAdapter != null)
            this.wrapAdapter.removeFooterView(view);
    }

    public void removeHeaderView(View view) {
        if (this.wrapAdapter != null)
            this.wrapAdapter.removeHeaderView(view);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is removed from the old adapter first so it stops forwarding once replaced.
        if (this.originalAdapter != null) {
            this.originalAdapter.unregisterAdapterDataObserver(this.adapterDataObserver);
            this.originalAdapter = null;
        }
        this.originalAdapter = adapter;
        // A null adapter clears both fields and the view, and no observer is registered.
        if (adapter == null) {
            this.wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // An adapter that is already a wrapper is used directly rather than wrapped twice.
        if (adapter instanceof WrapRecyclerAdapter) {
            this.wrapAdapter = (WrapRecyclerAdapter) adapter;
        } else {
            this.wrapAdapter = new WrapRecyclerAdapter(adapter);
        }
        super.setAdapter(this.wrapAdapter);
        // The observer goes on the original adapter, since that is where item changes are
        // announced.
        this.originalAdapter.registerAdapterDataObserver(this.adapterDataObserver);
        // The span lookup is set only if a GridLayoutManager is already attached, so
        // setLayoutManager must come before setAdapter for full-width headers and footers.
        this.wrapAdapter.adjustSpanSize(this);
    }


}
