/*
 * Two-level region picker. The first list shows the top-level entries, a tap on one fills a second
 * list, and a tap in the second list returns the chosen region to the caller with
 * RESULT_TERRITORY.
 */
package com.valberix.mobile.android.v2modules.v2common.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.EntpTerritoryListOneAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.EntpTerritoryTwoListAdapter;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonPostSeceletFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域列表
 */
public class EntpTerritoryListFragment extends CommonPostSeceletFragment {

    private EntpTerritoryListOneAdapter mEntpTerritoryListOneAdapter;

    private EntpTerritoryTwoListAdapter mEntpTerritoryTwoListAdapter;


    @Override
    public List<BaseAdapter> getDataAdapter() {
        List<BaseAdapter> lists = new ArrayList<BaseAdapter>();
        mEntpTerritoryListOneAdapter = new EntpTerritoryListOneAdapter(this);
        lists.add(mEntpTerritoryListOneAdapter);
        return lists;
    }

    @Override
    public SelectAdapter setTwoAdapter(int position) {
        // Items are read at position + 1, so adapter item 0 is never picked this way. Only a
        // String item stores the choice under "keyPositionTwoList" and builds the second list; any
        // other item returns null.
        Object object = mEntpTerritoryListOneAdapter.getItem(position + 1);
        SelectAdapter adapter = null;
        if (object instanceof String) {
            mFrameActivity.storeParam("keyPositionTwoList", (String) object);
            mEntpTerritoryTwoListAdapter = new EntpTerritoryTwoListAdapter(this);
            adapter = mEntpTerritoryTwoListAdapter;
            getList2().setAdapter(mEntpTerritoryTwoListAdapter);
        }
        return adapter;
    }

    @Override
    public SelectAdapter setThreeListAdapter(int position) {
        // Returns null, so there is no third level.
        return null;
    }

    @Override
    protected void activityFinish(View view, int position) {
        // Needs setTwoAdapter to have run first. Items have the form "value===key": "North===3"
        // returns key "3" and value "North".
        String stringvalue = (String) mEntpTerritoryTwoListAdapter.getItem(position + 1);
        String[] kv = stringvalue.split("===");

        Intent intent = new Intent();
        intent.putExtra("key", kv[1]);
        intent.putExtra("value", kv[0]);
        mFrameActivity.setResult(RequestCodes.RESULT_TERRITORY, intent);
        mFrameActivity.finish();
    }
}
