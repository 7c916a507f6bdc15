/*
 * Detail screen for one post in the user's career circle. The id extra is stored as a param, the
 * header shows a back icon and a fixed title, and a new detail fragment fills the main container
 * after the window is set to translucent.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyDenamicDetailFragment;

/**
 * 我的动态圈信详情
 */
public class TalentMyDenamicDetailActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        String id =intent.getStringExtra("id");
        // Stored as null when the launcher passed no id.
        storeParam("id",id);

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("动态详情");
    }

    @Override
    protected void initMainWidget() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        TalentMyDenamicDetailFragment mTalentMyDenamicDetailFragment = new TalentMyDenamicDetailFragment();
        replaceFragment(MainContainerIds.mainContainerId, mTalentMyDenamicDetailFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
