/*
 * Hosts the HR resume-management screen. It shows the back icon and the title, seeds the
 * "vPopupItemPosition" parameter with 0, and places HrResumeManagerFragment in the main container.
 */
package com.valberix.mobile.android.v3modules.v3hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrmy.fragment.HrResumeManagerFragment;

/**
 * HR-我的-简历管理
 */
public class HrResumeManagerActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        // Default filter value; HrResumeManagerFragment.actCallback overwrites it with the user's
        // choice and then refreshes the list.
        storeParam("vPopupItemPosition",0);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(com.valberix.mobile.android.R.id.icon_back, View.VISIBLE);
        setVisibility(com.valberix.mobile.android.R.id.tv_common_title, View.VISIBLE);
        setTitle("简历管理");
    }

    @Override
    protected void initMainWidget() {
        //内容区域放置简历管理Fragment
        replaceFragment(MainContainerIds.mainContainerId, new HrResumeManagerFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
