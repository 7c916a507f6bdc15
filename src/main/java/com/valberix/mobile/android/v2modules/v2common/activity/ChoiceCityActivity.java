/*
 * Expected-city picker screen: the header shows a back icon and a title, and its operations are
 * reported to a new HeadOperateListener2. The main container holds a ChoiceCityListFragment, which
 * does the listing. No intent data is read and no bottom widget is added.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.ChoiceCityListFragment;

/**
 * 期望城市
 *
 */
public class ChoiceCityActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("期望城市");
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new ChoiceCityListFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
