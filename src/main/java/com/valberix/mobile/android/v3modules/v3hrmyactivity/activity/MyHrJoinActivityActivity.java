/*
 * Hosts the "my activities" list screen. It copies the SkipName intent extra into the stored
 * params, shows a title with a back icon, and puts the join-list fragment into the main container.
 */
package com.valberix.mobile.android.v3modules.v3hrmyactivity.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrmyactivity.fragment.HrMySchoolActivityJoinFragment;

/**
 *  我的活动页
 */
public class MyHrJoinActivityActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
     // getStringExtra returns null when the caller sent no SkipName, and that null is stored as
     // is.
     String SkipName = intent.getStringExtra("SkipName");
        storeParam("SkipName", SkipName);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("我的活动");
        setVisibility(R.id.icon_back,View.VISIBLE);
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new HrMySchoolActivityJoinFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
