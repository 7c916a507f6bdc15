/*
 * Supplies rows for a ListView of first-level city groups, each row showing the entry's value
 * text, and highlights one row chosen by the caller through setSelectedPosition. The adapter only
 * stores the index, so the caller must call notifyDataSetChanged after changing it for the colours
 * to be reapplied when rows are rebuilt.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.CityListBean;

import java.util.List;

public class CityListAdapter extends BaseAdapter{
    Context context;
    List<CityListBean.CecontBean> cecont;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedIndex = -1;
    public CityListAdapter(Context context, List<CityListBean.CecontBean> cecont) {
        this.context = context;
        this.cecont = cecont;
    }
    /**
     * No bounds check is done; an index outside the list simply highlights nothing.
     */
    public void setSelectedPosition(int index) {
        selectedIndex = index;
    }
    @Override
    public int getCount() {
        return cecont.size();
    }

    @Override
    public Object getItem(int position) {
        return cecont.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.criy_itme_lauyout,null);
        TextView textView = (TextView) view.findViewById(R.id.cryt_itme);
        textView.setText(cecont.get(position).getValue());
        // Both branches set colours, so a row that loses the selection goes back to the white
        // background and dark text.
        if(selectedIndex == position){
            view.setBackgroundColor(ColorUtils.getColor(R.color.colorF5F7F7));
            textView.setTextColor(ColorUtils.getColor(R.color.color_activity_blue_bg));
        }else{
            view.setBackgroundColor(ColorUtils.getColor(R.color.white));
            textView.setTextColor(ColorUtils.getColor(R.color.color4a4a4a));
        }

        return view;
    }

}
