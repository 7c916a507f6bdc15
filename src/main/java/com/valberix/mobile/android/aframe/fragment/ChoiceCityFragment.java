/*
 * Works through the BaseFrameFragment hooks: getLayout supplies the list layout, and initWidget
 * fills it from the string array. The tap handler then sets the host activity's result and
 * finishes that activity, so the opener receives the choice in onActivityResult.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valberix.mobile.android.R;

/**
 * The list of cities (R.array.city_list); tapping one returns it to the opener as the "city"
 * extra with result code 100.
 */
public class ChoiceCityFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {

    public static final int RESULT_CITY = 100;

    private String[] cities;

    @Override
    protected int getLayout() {
        return R.layout.hr_common_simple_listview;
    }

    @Override
    protected void initWidget(View view) {
        // The names are kept in a field so onItemClick can map a tapped position back to the same
        // name the adapter shows.
        cities = getResources().getStringArray(R.array.city_list);
        ListView list = (ListView) view.findViewById(R.id.lv_text);
        list.setAdapter(new ArrayAdapter<String>(mFrameActivity, android.R.layout.simple_list_item_1, cities));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("city", cities[position]);
        mFrameActivity.setResult(RESULT_CITY, data);
        mFrameActivity.finish();
    }
}
