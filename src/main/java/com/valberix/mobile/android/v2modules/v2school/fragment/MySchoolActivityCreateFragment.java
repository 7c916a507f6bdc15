/*
 * Lists the learning activities the user created in a pull-to-refresh list backed by an
 * ActivityListAdapter. Clicking an item does nothing.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2school.data.adapter.ActivityListAdapter;

/**
 * <p/>
 * 我创建的学习
 */
public class MySchoolActivityCreateFragment extends SwipePullRefreshFragment {

    @Override
    protected void initDataAdapter() {
        // The adapter is built here rather than lazily in getDataAdapter, so getDataAdapter
        // returns null until this method has run.
        dataAdapter = new ActivityListAdapter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_school_myactivity_swipepulltorefresh_list_layout;
    }

    private ActivityListAdapter dataAdapter;

    @Override
    protected DataAdapter getDataAdapter() {
        return dataAdapter;
    }
}
