/*
 * Square screen: it supplies a dynamic-circle header fragment and places the square main fragment
 * into the main container, and every other hook is left empty.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentHeadDynamicCircleFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentSquareMainFragment;

/**
 * 广场
 */
public class TalentSquareMainActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected CommonHeadFragment getCommonHead() {
        // A new header fragment is built on every call, unlike the other screens here, which keep
        // theirs in a field.
        return new TalentHeadDynamicCircleFragment();
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new TalentSquareMainFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

}
