/*
 * Industry picker screen: the header shows a title and a back icon and reports its operations to a
 * new HeadOperateListener2. The main container holds an EntpTerritoryListFragment, which does the
 * listing. Nothing is read from the intent and no bottom widget is added.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2common.fragment.EntpTerritoryListFragment;

/**
 * 所属行业
 */
public class EntpTerritoryListActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("所属行业");
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new EntpTerritoryListFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
