/*
 * Shows each string of the given list as one row built from item_home_title_type, using the row's
 * position as its id.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import java.util.List;

public class TitleTypeAdapter extends BaseAdapter {
    Context context;
    List<String> items ;
    /**
     * Keeps the given list itself, not a copy, so later changes to it show up once the adapter is
     * notified.
     */
    public TitleTypeAdapter(Context context, List<String> cecont) {
        this.context = context;
        items = cecont;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call and sets its cryt_itme text to the string at position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_title_type, null);
        TextView tv = (TextView) view.findViewById(R.id.cryt_itme);
        tv.setText(items.get(position));
        return view;
    }
}
