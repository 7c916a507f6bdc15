/*
 * Hosts the second step of changing the phone number, which is opened after the password check. It
 * shows the title bar with a back icon and places ChangePhoneNumberFragment in the main container.
 */
package com.valberix.mobile.android.v3modules.v3changephone.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3changephone.fragment.ChangePhoneNumberFragment;

/**
 * 修改手机号
 */
public class ChangePhoneNumberActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("修改手机号");
    }

    @Override
    protected void initMainWidget() {
        // The activity holds no reference to this fragment, and the fragment finishes this
        // activity from its own onStop.
        replaceFragment(MainContainerIds.mainContainerId, new ChangePhoneNumberFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

}
