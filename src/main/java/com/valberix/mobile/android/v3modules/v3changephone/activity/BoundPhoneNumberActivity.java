/*
 * Hosts the phone-binding screen through the base frame activity's setup hooks. It shows the title
 * bar with a back icon and leaves all input and requests to BoundPhoneNumberFragment.
 */
package com.valberix.mobile.android.v3modules.v3changephone.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3changephone.fragment.BoundPhoneNumberFragment;

public class BoundPhoneNumberActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("绑定手机号");
    }

    @Override
    protected void initMainWidget() {
        // A fresh fragment is built on each call, and the activity keeps no reference to it.
        replaceFragment(MainContainerIds.mainContainerId, new BoundPhoneNumberFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
