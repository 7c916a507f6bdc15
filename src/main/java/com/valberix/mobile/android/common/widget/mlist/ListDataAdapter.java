package com.valberix.mobile.android.common.widget.mlist;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a BaseStyleList. loadData() fetches them off the UI thread (loadItems); the list
 * shows them when it is given the adapter afterwards.
 */
public abstract class ListDataAdapter extends BaseAdapter {

    protected final BaseStyleList styleList;
    protected final Context context;
    private List<Object> items = new ArrayList<Object>();

    public ListDataAdapter(BaseStyleList styleList) {
        this.styleList = styleList;
        // A null styleList leaves context null.
        this.context = styleList != null ? styleList.getContext() : null;
    }

    /** Runs off the UI thread; the items, or null when they could not be loaded. */
    protected abstract List<?> loadItems();

    /**
     * Runs loadItems on the calling thread, so call it off the UI thread; a null result keeps the
     * previous items.
     */
    public void loadData() {
        List<?> loaded = loadItems();
        if (loaded != null) {
            // Copied, so later changes to the loaded list do not reach the adapter.
            items = new ArrayList<Object>(loaded);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null rather than throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not follow items across reloads.
        return position;
    }
}
