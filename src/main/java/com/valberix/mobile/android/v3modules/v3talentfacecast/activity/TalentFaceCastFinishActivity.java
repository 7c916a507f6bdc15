/*
 * End screen for a face cast. No extras are read, the head bar is turned off through
 * setHeadVisibility, and the main container holds the finish fragment.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastFinishFragment;

/**
 * 结束画面
 */
public class TalentFaceCastFinishActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    public boolean setHeadVisibility() {
        // Returns false for the head bar, which leaves initHeadWidget with nothing to set up.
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
        replaceFragment(MainContainerIds.mainContainerId, new TalentFaceCastFinishFragment());
    }

    @Override
    protected void initBottomWidget() {

    }


}
