/*
 * Renders ChoiceCityActivity's flat list of group headers and city cells in the grid. Header rows
 * show the group title. City cells show the name, are highlighted when their key equals
 * selectedCityCode, and show a location icon only at position 1. getPositionForSection maps a
 * side-bar letter to the first header whose title starts with it.
 */
package com.valberix.mobile.android.ui.pager.choiceCitys;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.CityBean;
import com.valberix.mobile.android.bean.constant.MyGroupBean;

/**
 * 城市列表
 *
 */
public class CityListAdapter extends BaseRecyclerAdapter<MyGroupBean<CityBean>> {
    /**
     * Must be set before any city cell is bound, since convert calls equals on it.
     */
    private String selectedCityCode;

    public CityListAdapter(Context context, MultiTypeSupport<MyGroupBean<CityBean>> support) {
        super(context, support);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MyGroupBean<CityBean> item, int position) {
        // The header value matches the one CityTypeSupport returns for header items; every other
        // type is treated as a city cell.
        switch (getItemViewType(position)) {
            case 0xFF01:
                holder.setText(R.id.tv_cityGroupTitle, item.getTitle());
                break;
            default:

                LinearLayout ll_content = holder.getView(R.id.ll_content);
                TextView cityName = holder.getView(R.id.tv_city_name);
                cityName.setText(item.getT().getValue());

                // The selected city gets the highlighted text colour and background. Every other
                // cell gets the plain ones, which resets recycled views.
                if (selectedCityCode.equals(item.getT().getKey())) {
                    cityName.setTextColor(ContextCompat.getColor(context, R.color.color007ee4));
                    ll_content.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_home_selected_city_bg));
                } else {
                    cityName.setTextColor(ContextCompat.getColor(context, R.color.color666666));
                    ll_content.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_home_select_city_bg));
                }

                // When the activity found a current city, position 1 is that city's row below the
                // current-city header.
                if (position == 1) {
                    holder.setVisibility(R.id.img_city_location, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.img_city_location, View.GONE);
                }
                break;

        }
    }

    /**
     * 设置当前选中的城市编码
     *
     * @param cityCode
     */
    public void setSelectedCityCode(String cityCode) {
        selectedCityCode = cityCode;
    }

    /**
     * Linear scan over all items, comparing the upper-cased first character of each header title
     * with the given character code. It returns the first matching index, or -1 if none matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).isHeader()) {
                if (data.get(i)
                        .getTitle().toUpperCase()
                        .charAt(0) == section) {
                    return i;
                }
            }
        }
        return -1;
    }


}
