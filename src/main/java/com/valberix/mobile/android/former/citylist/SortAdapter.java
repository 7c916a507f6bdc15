package com.valberix.mobile.android.former.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import java.util.List;

/**
 * The rows of the A-Z city list; the first city of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;
    private List<CityModel> list;

    public SortAdapter(Context context, List<CityModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<CityModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The position of the first city under the given letter, or -1 when there is none. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.city_sort_item, parent, false);
        }
        CityModel city = list.get(position);
        TextView letter = (TextView) view.findViewById(R.id.catalog);
        letter.setText(city.getSortLetters());
        letter.setVisibility(position == getPositionForSection(city.getSortLetters().charAt(0))
                ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.title)).setText(city.getName());
        return view;
    }
}
