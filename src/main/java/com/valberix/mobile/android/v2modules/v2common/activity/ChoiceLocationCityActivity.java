/*
 * Screen for picking the city the user is in. The header shows a title and a back icon, and the
 * main container holds a ChoiceCityListFragment, which supplies the list itself. No intent data is
 * read.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.ChoiceCityListFragment;

public class ChoiceLocationCityActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("选择所在城市");
        // Header taps go to a HeadOperateListener2 attached to the frame's head fragment; the
        // activity handles none itself.
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        ChoiceCityListFragment cityListFragment = new ChoiceCityListFragment();
        replaceFragment(MainContainerIds.mainContainerId, cityListFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
