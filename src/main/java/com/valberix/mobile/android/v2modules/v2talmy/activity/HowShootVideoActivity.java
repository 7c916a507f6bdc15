/*
 * Hosts HowShootVideoFragment in the main container under a header that shows the title text and a
 * back icon; it reads no launch extras and puts nothing in the bottom container.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.HowShootVideoFragment;

public class HowShootVideoActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("看看如何拍");
    }

    @Override
    protected void initMainWidget() {
        // Each call to initMainWidget creates a new fragment instance; no field keeps one for
        // reuse.
        replaceFragment(MainContainerIds.mainContainerId,new HowShootVideoFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
