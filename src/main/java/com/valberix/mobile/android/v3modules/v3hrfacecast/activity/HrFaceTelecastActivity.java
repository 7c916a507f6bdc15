/*
 * Hosts the screen where a user starts their own cast. initData stores the caller's location
 * extras as activity parameters for the fragment. initMainWidget places a HrFaceTelecastFragment
 * in the main container, and activityFinish routes key events to it.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3hrfacecast.fragment.HrFaceTelecastFragment;

public class HrFaceTelecastActivity extends BaseFrameActivity {
    /**
     * Typed as the common base fragment, so only that type's API, such as onKeyDown, is used here.
     */
    private CommonFaceTeleCastFragment framgnet;
    @Override
    protected void initData(Intent bundle) {
        String latitude = bundle.getStringExtra("latitude");
        String longitude = bundle.getStringExtra("longitude");
        String city = bundle.getStringExtra("city");
        storeParam("latitude",latitude);
        storeParam("longitude", longitude);
        storeParam("city", city);
        // "address" receives the city value, because no separate address extra is read.
        storeParam("address", city);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected void initMainWidget() {
        framgnet = new HrFaceTelecastFragment();
        replaceFragment(MainContainerIds.mainContainerId,framgnet);
    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(int keyCode, KeyEvent event) {
        // Hands key events to the fragment, which decides how to leave the screen.
        framgnet.onKeyDown(keyCode, event);
    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }
}
