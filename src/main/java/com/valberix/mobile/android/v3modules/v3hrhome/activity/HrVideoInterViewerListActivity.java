/*
 * Video-interview screen for HR users. The header shows a title, a back icon and a right-hand text
 * button labelled 简历管理; a tap on that button opens HrResumeManagerActivity. The main and bottom
 * containers each get a new list fragment, so this activity only assembles the screen.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerListButtomFragment;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerListFragment;
import com.valberix.mobile.android.v3modules.v3hrmy.activity.HrResumeManagerActivity;

/**
 * hr视频面试操作
 */
public class HrVideoInterViewerListActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);
        // The size is 13 and goes to setTextViewSize.
        setTextViewSize(R.id.right_text_btn, 13f);
        setRightText("简历管理");
        setTitle("视频面试");
        // Only the right-text callback of HeadOperateListener2 is overridden here.
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {
            @Override
            public void actOnRightText(View v) {
                Intent intent = new Intent(HrVideoInterViewerListActivity.this, HrResumeManagerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new HrVideoInterViewerListFragment());
    }

    @Override
    protected void initBottomWidget() {
        // The bottom container holds a separate fragment from the list in the main container.
        replaceFragment(BottomContainerIds.bottomContainerId, new HrVideoInterViewerListButtomFragment());
    }
}
