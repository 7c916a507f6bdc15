/*
 * Account management screen: the header shows the back icon and a title, and the main container is
 * filled with a new AcountManagerFragment. Nothing is read from the intent and no bottom widget is
 * added, so all behaviour lives in that fragment.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2common.fragment.AcountManagerFragment;

/**
 * 账户管理界面
 */
public class AcountManagerActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("账户管理");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new AcountManagerFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
