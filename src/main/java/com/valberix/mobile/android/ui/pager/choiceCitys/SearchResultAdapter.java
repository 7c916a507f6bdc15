/*
 * Lists search matches as plain one-line text rows for ChoiceCityActivity's result ListView. It
 * keeps a reference to the list it is given rather than a copy of it. The activity passes its own
 * filteredItems and later hands the same list to setCities after refilling it, which triggers a
 * redraw.
 */
package com.valberix.mobile.android.ui.pager.choiceCitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valberix.mobile.android.bean.constant.CityBean;
import com.valberix.mobile.android.bean.constant.MyGroupBean;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Only city rows are expected here; getView reads getT() without a null check.
     */
    private List<MyGroupBean<CityBean>> cities;
    private Context context;

    public SearchResultAdapter(Context context, List<MyGroupBean<CityBean>> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setCities(List<MyGroupBean<CityBean>> cities) {
        this.cities = cities;
        notifyDataSetChanged(); // 通知数据已经改变
    }

    @Override
    public int getCount() {
        // A null list is reported as empty.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        // The activity casts this back to MyGroupBean<CityBean> when a row is clicked.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates simple_list_item_1 only when no recycled row is offered, and caches its text
        // view in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
            holder.textView = convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(cities.get(position).getT().getValue());


        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
