/*
 * Full-screen host for a face cast. The location extras become stored params, the head bar is
 * hidden, and the cast fragment is created and placed during head setup. Key events handed to
 * activityFinish go to that fragment instead of closing the activity here.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastFragment;

public class TalentFaceCastActivity extends BaseFrameActivity {

    private TalentFaceCastFragment fragment;

    @Override
    protected void initData(Intent intent) {
        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");
        String city = intent.getStringExtra("city");
        storeParam("latitude", latitude);
        storeParam("longitude", longitude);
        storeParam("city", city);
        // The city value is stored twice, under both city and address.
        storeParam("address", city);

    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initHeadWidget() {
        // The fragment is kept in a field because activityFinish forwards key events to it.
        fragment = new TalentFaceCastFragment();
        replaceFragment(MainContainerIds.mainContainerId, fragment);
    }

    @Override
    protected void initMainWidget() {

    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(int keyCode, KeyEvent event) {
        fragment.onKeyDown(keyCode, event);
    }
}
