/*
 * The user's own career circle screen. It reads no intent data, shows a back icon and a fixed
 * title, and places a new feed fragment, kept in a field, in the main container after switching
 * the window to translucent format.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyDynamicCircleFragment;

/**
 * 我的动态圈,话题集合
 */
public class TalentMyDynamicCircleActivity extends BaseFrameActivity {

    private TalentMyDynamicCircleFragment talentDynamicCircleFragment;

    @Override
    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("我的职场圈");
    }

    @Override
    protected void initMainWidget() {
        // Set before the fragment is attached, so the window format is already in place when it
        // draws.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        talentDynamicCircleFragment =new TalentMyDynamicCircleFragment();
        replaceFragment(MainContainerIds.mainContainerId, talentDynamicCircleFragment);
    }
    @Override
    protected void initBottomWidget() {

    }
}
