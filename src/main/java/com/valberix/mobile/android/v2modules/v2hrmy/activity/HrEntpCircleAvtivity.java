/*
 * Hosts the enterprise circle screen: a header with back icon and fixed title, and
 * HrEntpCircleFragment in the main container. It reads no intent data and adds no bottom content.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrEntpCircleFragment;

/**
 * hr企业圈子模块容器
 *
 *
 */
public class HrEntpCircleAvtivity extends BaseFrameActivity {

    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("企业圈子");
    }

    protected void initMainWidget() {
        // Each call builds a new fragment instance rather than reusing one.
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrEntpCircleFragment());
    }

    protected void initBottomWidget() {

    }
}
