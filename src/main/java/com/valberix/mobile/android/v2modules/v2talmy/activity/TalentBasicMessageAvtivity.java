/*
 * Basic-information screen: the header shows back, title and a save icon, and
 * TalentBasicMessageFragment fills the main container. No intent extras are read and the bottom
 * area stays empty.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentBasicMessageFragment;

/**
 * 基本信息界面
 */
public class TalentBasicMessageAvtivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        // This line only sets the save icon's visibility; the class registers no click handling
        // for it.
        setVisibility(R.id.icon_save,View.VISIBLE);
        setTitle("基本信息");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId,new TalentBasicMessageFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
