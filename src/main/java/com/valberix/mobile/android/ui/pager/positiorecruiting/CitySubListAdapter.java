/*
 * Supplies rows for the second-level city list, one per entry in the given cities list, each row
 * showing the entry's value text in the layout's own styling. It keeps no selection state, so
 * callers read the tapped entry from their own list by position rather than through getItem.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.CityListBean;

import java.util.List;

public class CitySubListAdapter extends BaseAdapter {
    Context context;
    List<CityListBean.CecontBean.CitiesBean> cities;

    public CitySubListAdapter(Context context,List<CityListBean.CecontBean.CitiesBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.criy_itme_lauyout,null);
        TextView textView = (TextView) view.findViewById(R.id.cryt_itme);
        textView.setText(cities.get(position).getValue());
        return view;
    }
}
