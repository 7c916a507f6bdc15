/*
 * Makes a header-and-footer list ask its listener to refresh after a downward pull at the top, and
 * to load more when it comes to rest at the last item. The refreshing, loadingMore and noMore
 * flags are shared by the touch handling, the scroll listener and the completion methods. Each
 * flag blocks the others, so no load-more starts during a refresh, after no-more, or while another
 * load runs. The listener must call one of the completion methods, or no further request starts.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with headers and footers that asks its listener to refresh when pulled down at the top
 * and to load more when scrolled to the end, showing a {@link LoadMoreFooter} meanwhile.
 */
public class XRecycleview extends WrapRecyclerView {

    public interface RefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Pull distance in dp that a release must exceed at the top to start a refresh. It is
     * multiplied by the screen density, so at density 3 the finger must travel more than 180 px.
     */
    private static final int PULL_DP = 60;
    private final LoadMoreFooter footer;
    /**
     * Views added through this class, kept so that setAdapter can add them to a new adapter.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RefreshAndLoadMoreListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * Raw Y of the last finger-down, or -1 when no gesture is being tracked.
     */
    private float downY = -1;

    public XRecycleview(Context context) {
        this(context, null);
    }

    public XRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LoadMoreFooter(context);
        footer.setState(LoadMoreFooter.STATE_HIDDEN);
        // Load-more is checked only when scrolling settles, so a fling through the end asks once
        // rather than on every frame.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && isLastItemVisible()) {
                    startLoadMore();
                }
            }
        });
    }

    public void setRefreshAndLoadMoreListener(RefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            footers.clear(); // the footers added to the earlier adapter stay with it
        }
        super.setAdapter(adapter);
        for (View header : headers) {
            super.addHeaderView(header);
        }
        for (View view : footers) {
            super.addFooterView(view);
        }
        // The load-more footer is always added last, so it stays below every footer added here.
        super.addFooterView(footer);
    }

    @Override
    public void addHeaderView(View view) {
        headers.add(view);
        super.addHeaderView(view);
    }

    @Override
    public void addFooterView(View view) {
        footers.add(view);
        // Taking the load-more footer out and putting it back after the new view keeps it the last
        // footer.
        super.removeFooterView(footer);
        super.addFooterView(view);
        super.addFooterView(footer);
    }

    public void clearHeaderViews() {
        for (View header : headers) {
            removeHeaderView(header);
        }
        headers.clear();
    }

    public boolean isHeaderPosition(int position) {
        return position < headers.size();
    }

    public boolean isFooterPosition(int position) {
        // The last 1 + footers.size() positions count as footers, the extra one being the
        // load-more footer. For example, 20 positions in all with 2 footers makes positions 17 to
        // 19 footers.
        return getAdapter() != null && position >= getAdapter().getItemCount() - footers.size() - 1;
    }

    public void setReFreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            footer.setState(LoadMoreFooter.STATE_HIDDEN);
        }
    }

    /**
     * true starts a refresh as a pull would; false ends it.
     */
    public void setRefreshing(boolean refresh) {
        // Ending goes through refreshComplete. Starting is ignored while a refresh runs or when no
        // listener is set.
        if (!refresh) {
            refreshComplete();
        } else if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        // A refresh starts the list anew, so setNoMoreData(false) drops the no-more state and
        // hides the footer.
        setNoMoreData(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        // The footer keeps saying there is no more once setNoMoreData(true) was called; otherwise
        // it is hidden.
        footer.setState(noMore ? LoadMoreFooter.STATE_NO_MORE : LoadMoreFooter.STATE_HIDDEN);
    }

    public void loadMoreError() {
        loadingMore = false;
        footer.setState(LoadMoreFooter.STATE_HIDDEN);
    }

    /**
     * true tells the end of the list is reached: no more loading, the footer says so.
     */
    public void setNoMoreData(boolean noMoreData) {
        noMore = noMoreData;
        loadMoreComplete();
    }

    public void resetLoadMore() {
        setNoMoreData(false);
    }

    /**
     * Lays the items out on a grid (two columns unless a grid is already set), each spanning what
     * the provider gives for its view type; headers and footers span the whole row.
     */
    public void setGrideSpanNum(SpanSizeProvider provider) {
        // An existing grid keeps its span count; only a layout manager that is not a grid is
        // replaced by a two-column grid.
        GridLayoutManager grid = getLayoutManager() instanceof GridLayoutManager
                ? (GridLayoutManager) getLayoutManager() : new GridLayoutManager(getContext(), 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers and footers take the full span count, so each sits on its own row. With
                // 2 columns and a provider answering 1, items pair up two per row.
                if (isHeaderPosition(position) || isFooterPosition(position)) {
                    return grid.getSpanCount();
                }
                return provider.getSpanSize(getAdapter().getItemViewType(position));
            }
        });
        if (grid != getLayoutManager()) {
            setLayoutManager(grid);
        }
    }

    private boolean isLastItemVisible() {
        LayoutManager manager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids count too; other layout managers
        // never trigger load-more.
        return manager instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1;
    }

    private void startLoadMore() {
        // All five conditions must hold, so a repeated idle at the end does nothing while a load
        // runs or after the end was reached.
        if (loadMoreEnabled && listener != null && !loadingMore && !refreshing && !noMore) {
            loadingMore = true;
            footer.setState(LoadMoreFooter.STATE_LOADING);
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down may be taken by a child view and never reach onTouchEvent, so it is
            // recorded here as well.
            downY = event.getRawY();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = event.getRawY() - downY;
                // A refresh needs a recorded down, a list that cannot scroll further up, and a
                // downward move larger than the threshold between down and up.
                if (downY >= 0 && refreshEnabled && !canScrollVertically(-1)
                        && pulled > PULL_DP * getResources().getDisplayMetrics().density) {
                    setRefreshing(true);
                }
                // Cleared so that a later up without its own down cannot reuse this start point.
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
