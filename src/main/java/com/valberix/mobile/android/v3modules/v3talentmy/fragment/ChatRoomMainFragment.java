/*
 * Gives the pull-to-refresh base only a layout resource. getDataAdapter returns null, and
 * initWidget and onItemClick are empty, so no widgets are bound and taps on items do nothing.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;

public class ChatRoomMainFragment  extends PullRefreshFragment {

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_my_dynamic_detail;
    }

    @Override
    protected DataAdapter getDataAdapter() {
        return null;
    }

    @Override
    protected void initWidget(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
