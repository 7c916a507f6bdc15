/*
 * Hosts the city picker. The head shows the back icon and a fixed title and gets a
 * HeadOperateListener2 for its actions, and the main container holds a new ChoiceCityFragment.
 */
package com.valberix.mobile.android.aframe.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.ChoiceCityFragment;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;

/**
 * 地址选择
 */
public class ChoiceCityActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("选择城市");
        // getHeadFragment() is non-null here because this class keeps the default head settings,
        // so initCommonHead has built the head before initHeadWidget runs.
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new ChoiceCityFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
