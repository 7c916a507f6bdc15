/*
 * Sets up the video-interview demo screen with a back icon and title, and puts
 * HrVideoInterviewerDemoFragment in the main container. The bottom area is left empty.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterviewerDemoFragment;

/**
 *
 * 视频面试示例
 */
public class HrVideoInterviewerDemoActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("视频面试示例");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new HrVideoInterviewerDemoFragment());
    }

    @Override
    protected void initBottomWidget() {
    }
}
