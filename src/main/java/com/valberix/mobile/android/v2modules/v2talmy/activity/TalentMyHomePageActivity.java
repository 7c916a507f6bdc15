/*
 * Personal home-page screen with back, title and share icons. One TalentMyHomePageFragment is kept
 * in a field and shown in the main container. The same instance is handed to
 * TalentMyHomePageBottomFragment as its listener, so actions on the bottom bar reach the page
 * fragment.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyHomePageBottomFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyHomePageFragment;

/**
 * 我的主页界面
 */
public class TalentMyHomePageActivity extends BaseFrameActivity {
    private TalentMyHomePageFragment homePageFragment;

    @Override
    protected void initData(Intent data) {
        
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.icon_share, View.VISIBLE);
        setTitle("我的主页");

    }

    @Override
    protected void initMainWidget() {
        // Lazy creation keeps a single page fragment across repeated calls to initMainWidget.
        if(homePageFragment==null)
        homePageFragment=new TalentMyHomePageFragment();
        replaceFragment(MainContainerIds.mainContainerId,homePageFragment);
    }

    @Override
    protected void initBottomWidget() {
        TalentMyHomePageBottomFragment bottom=new TalentMyHomePageBottomFragment();
        // Needs initMainWidget to have run first; otherwise the bottom bar receives a null
        // listener.
        bottom.setListener(homePageFragment);
        replaceFragment(BottomContainerIds.bottomContainerId,bottom);
    }
}
