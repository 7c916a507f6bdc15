/*
 * Shows a two-level city picker in a popup. On setup it reads a city list from an asset file
 * chosen by the app language, turns it into CityListBean entries and fills the first list. Tapping
 * a first-level entry replaces the second list's adapter with that entry's cities. The layout
 * comes from getLayoutId, and initViews finds both lists through the inherited viewHolder.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.CityListBean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.views.BasePopupWindow;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 岗位信息的城市列表展示
 */
public class CityPopup extends BasePopupWindow {

    private ListView cityList;
    private ListView subCityList;


    public CityPopup(MartianActivity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {

        cityList = (ListView) viewHolder.getView(R.id.Lv_City);
        subCityList = (ListView) viewHolder.getView(R.id.Lv_City2);

        String json;
        // Language type "1" selects citys.json; any other value selects citys_en.json.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            json = FileUtils.readAssetFile("citys.json", viewHolder.getRootView().getContext());
        } else {
            json = FileUtils.readAssetFile("citys_en.json", viewHolder.getRootView().getContext());
        }
        // The asset holds a bare JSON array, so it is wrapped under the key "cecont" to give the
        // object shape that Gson maps onto CityListBean.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
            jsonObject.put("cecont", jsonArray);

            Gson gson = new Gson();
            CityListBean c = gson.fromJson(jsonObject.toString(), CityListBean.class);
            // Final so the click listener below can read it; the listener indexes it by the tapped
            // position to get that group's cities.
            final List<CityListBean.CecontBean> cecont = c.getCecont();
            CityListAdapter cityListAdapter = new CityListAdapter(viewHolder.getRootView().getContext(), cecont);
            cityList.setAdapter(cityListAdapter);
            cityListAdapter.notifyDataSetChanged();

            cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<CityListBean.CecontBean.CitiesBean> cities = cecont.get(position).getCities();
                    CitySubListAdapter citySubListAdapter = new CitySubListAdapter(viewHolder.getRootView().getContext(), cities);
                    subCityList.setAdapter(citySubListAdapter);
                    citySubListAdapter.notifyDataSetChanged();
                }
            });

        } catch (JSONException e) {
            // On malformed JSON the trace is printed and both lists stay without adapters.
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_layout;
    }

}
