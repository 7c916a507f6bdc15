/*
 * Discover screen: shows the common title set to "发现" and loads TanlentSquareHomeMainFragment into
 * the main container.
 */
package com.valberix.mobile.android.v3modules.v3talentsquare.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentsquare.fragment.TanlentSquareHomeMainFragment;

public class TanlentSquareHomeMainActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        // The shared title view is made visible here before its text is set.
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("发现");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TanlentSquareHomeMainFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
