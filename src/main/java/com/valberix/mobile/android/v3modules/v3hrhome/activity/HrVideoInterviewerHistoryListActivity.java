/*
 * Sets up the screen for past video-interview records with a title and a back icon, and puts
 * HrVideoInterviewerHistoryListFragment in the main container. The bottom area stays empty.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterviewerHistoryListFragment;

/**
 *
 * 视频面试，hr查看历史信息接口
 * @ClassName: HrVideoInterviewerHistoryListActivity
 */
public class HrVideoInterviewerHistoryListActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("历史视频面试数据");
    }

    @Override
    protected void initMainWidget() {
        // The window is switched to a translucent pixel format before the fragment is added.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        replaceFragment(MainContainerIds.mainContainerId, new HrVideoInterviewerHistoryListFragment());
    }

    @Override
    protected void initBottomWidget() {
    }
}
