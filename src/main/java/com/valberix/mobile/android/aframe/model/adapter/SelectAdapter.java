/*
 * Loads the option list once, in the constructor, and serves it to a list view. getCount leaves
 * out the heading, and getView shifts each row down by one so that the heading is skipped. Each
 * row shows only the text before the first "===" of its option. Nothing reloads the list
 * afterwards.
 */
package com.valberix.mobile.android.aframe.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The options of a single-choice list (CommonSelectFragment), each "name===code". Option 0 heads
 * the list and is not shown: row n shows option n + 1, which getItem(n + 1) returns.
 */
public abstract class SelectAdapter extends BaseAdapter {

    protected final Fragment fragment;
    protected final Context context;
    private final List<String> options;

    public SelectAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        // This runs inside the constructor, before a subclass's own fields are assigned, so
        // loadOptions can use fragment and context but not fields of the subclass.
        this.options = loadOptions();
    }

    /** The options, the heading first. */
    protected abstract List<String> loadOptions();

    @Override
    public int getCount() {
        // A heading plus three options gives 3. A list holding only the heading gives 0, and an
        // empty or null list also gives 0 through max and the null check.
        return options == null ? 0 : Math.max(0, options.size() - 1);
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing, which getView relies on when it
        // asks for position + 1.
        return options != null && position >= 0 && position < options.size() ? options.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent != null ? parent.getContext() : context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Row 0 shows option 1, so option 0 (the heading) is never displayed.
        String option = (String) getItem(position + 1);
        // "Red===1" shows "Red", a missing option shows an empty row, and an option without "==="
        // is shown whole.
        row.setText(option == null ? "" : option.split("===")[0]);
        return row;
    }
}
