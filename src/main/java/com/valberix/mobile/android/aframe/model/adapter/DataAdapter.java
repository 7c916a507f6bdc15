package com.valberix.mobile.android.aframe.model.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list behind a list screen. It is created off the UI thread and loads its first page
 * then; refreshData() reloads from the first page and loadMoreData() appends the next one, both
 * off the UI thread, and what they load shows at the next notifyDataSetChanged().
 */
public abstract class DataAdapter extends BaseAdapter implements ValidatableAdapter {

    protected final Fragment fragment;
    protected final Context context;
    private List<Object> items = new ArrayList<Object>();
    private List<Object> pending;
    private int pageIndex;
    private int pendingPageIndex;
    private boolean loaded;

    public DataAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        // The first page loads in the constructor, which blocks the calling thread. If it fails,
        // loaded stays false.
        List<?> first = loadPage(1);
        if (first != null) {
            items.addAll(first);
            loaded = true;
        }
        // This is set to 1 even when page 1 failed, so loadMoreData then asks for page 2.
        pageIndex = 1;
    }

    /** The rows of page pageIndex (from 1); an empty list when there are none, null when loading failed. */
    protected abstract List<?> loadPage(int pageIndex);

    public void refreshData() {
        List<?> page = loadPage(1);
        // A failed refresh keeps the current rows. An empty page replaces them with none.
        if (page != null) {
            loaded = true;
            // The lock keeps pending and pendingPageIndex in step between the background writers
            // and notifyDataSetChanged on the UI thread.
            synchronized (this) {
                pending = new ArrayList<Object>(page);
                pendingPageIndex = 1;
            }
        }
    }

    public void loadMoreData() {
        // The next page counts from the last shown page. For example, pageIndex 3 asks for page 4.
        int next = pageIndex + 1;
        List<?> page = loadPage(next);
        // After an empty or failed page, pageIndex stays unchanged, so the next call asks for the
        // same page again.
        if (page != null && !page.isEmpty()) {
            synchronized (this) {
                // This copies the rows, so the list the view shows is never changed off the UI
                // thread.
                List<Object> all = new ArrayList<Object>(pending != null ? pending : items);
                all.addAll(page);
                pending = all;
                pendingPageIndex = next;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        synchronized (this) {
            // A waiting result is swapped in only here. Without one, the call just redraws.
            if (pending != null) {
                items = pending;
                pageIndex = pendingPageIndex;
                pending = null;
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Whether a page could be loaded: a list screen builds a new adapter while this is false. */
    @Override
    public boolean isValidData() {
        return loaded;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
