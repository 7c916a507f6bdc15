/*
 * Reuses the hot-tab search screen for welfare tags by supplying a WelFareAdapter and leaving item
 * taps without an action.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2hrmy.model.adapter.WelFareAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SearchHotTabFragment;

public class HrWelFareFragment extends SearchHotTabFragment {
    ParamMap map;


    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Returns a new adapter on every call, unlike the cached adapters in the other fragments.
        return new WelFareAdapter(this);
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);

    }


    @Override
    public void onMultipleTVItemClick(View v, int position) {


    }
}
