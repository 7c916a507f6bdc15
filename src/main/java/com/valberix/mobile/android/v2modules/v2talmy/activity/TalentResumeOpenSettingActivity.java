/*
 * Resume visibility settings screen. initData stores the resumeStatus and resumeId extras as
 * params, the header shows a back icon and a fixed title, and initMainWidget places a new settings
 * fragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentResumeOpenSettingFragment;

/**
 * 简历开放设置
 */
public class TalentResumeOpenSettingActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
        // Either value is stored as null if the launcher omitted that extra.
        String resumeStatus = intent.getStringExtra("resumeStatus");
        storeParam("resumeStatus", resumeStatus);

        String resumeId = intent.getStringExtra("resumeId");
        storeParam("resumeId", resumeId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("开放设置");
    }

    @Override
    protected void initMainWidget() {

        replaceFragment(MainContainerIds.mainContainerId,new TalentResumeOpenSettingFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
