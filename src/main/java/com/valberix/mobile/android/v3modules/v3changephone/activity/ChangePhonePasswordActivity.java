/*
 * Hosts the first step of changing the phone number. It shows a title bar with a back icon and an
 * "enter password" title, and ChangePhonePasswordFragment in the main container does the check.
 */
package com.valberix.mobile.android.v3modules.v3changephone.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3changephone.fragment.ChangePhonePasswordFragment;

/**
 * 修改手机号：先输入密码验证
 */
public class ChangePhonePasswordActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("输入密码");

    }

    @Override
    protected void initMainWidget() {
        // This activity is closed whenever the fragment stops, including after the fragment opens
        // the next step.
        replaceFragment(MainContainerIds.mainContainerId, new ChangePhonePasswordFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
