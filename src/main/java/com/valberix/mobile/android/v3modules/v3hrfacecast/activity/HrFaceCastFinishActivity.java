/*
 * Shows the screen that follows a finished cast. It hides the base header, inflates the shared
 * cross layout and places a HrFaceCastFinishFragment in the main container. It reads no intent
 * data.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.fragment.HrFaceCastFinishFragment;

public class HrFaceCastFinishActivity extends  BaseFrameActivity{

    @Override
    protected void initData(Intent bundle) {

    }

    @Override
    public boolean setHeadVisibility() {
        // Returning false hides the base header, so initHeadWidget has nothing to set up.
        return false;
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
        replaceFragment(MainContainerIds.mainContainerId, new HrFaceCastFinishFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
