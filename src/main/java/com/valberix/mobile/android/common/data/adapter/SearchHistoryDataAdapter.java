/*
 * Wraps a SearchHistoryService for one key and keeps the service's list as the adapter's data.
 * After each add or clear, the list is replaced with the one the service returns. Each row is a
 * platform simple_list_item_1 TextView showing one entry. No method here calls
 * notifyDataSetChanged, so callers refresh the view themselves.
 */
package com.valberix.mobile.android.common.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.model.service.SearchHistoryService;

import java.util.List;

/**
 * The search history of one search screen, as a list; subclasses name the history by its key.
 */
public abstract class SearchHistoryDataAdapter extends BaseAdapter {

    private final SearchHistoryService service;
    private List<String> history;

    public SearchHistoryDataAdapter(Fragment fragment) {
        // getHistoryKey is called from this constructor, before any subclass field initialisers
        // run, so its result must not depend on subclass fields.
        service = new SearchHistoryService(fragment.getActivity(), getHistoryKey());
        history = service.load();
    }

    /** The name the history is kept under. */
    protected abstract String getHistoryKey();

    public boolean isHistoryEmpty() {
        return history.isEmpty();
    }

    public Object getHistoryItem(int position) {
        return getItem(position);
    }

    public void addHistory(String text) {
        // Null, empty and all-whitespace text is ignored; other text is stored trimmed.
        if (text != null && text.trim().length() > 0) {
            history = service.add(text.trim());
        }
    }

    public void clearAll() {
        service.clear();
        history = service.load();
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null instead of throwing; getView does no such check and
        // expects a valid position.
        return position >= 0 && position < history.size() ? history.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the cast holds because the platform layout's root is a
        // TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(history.get(position));
        return row;
    }
}
