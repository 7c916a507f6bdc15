/*
 * Shows the resume preview screen. The base activity's head gets a visible back icon and a fixed
 * title, and the main container is filled with a new TalentResumeFragment. The launching intent
 * and the bottom area are left untouched.
 */
package com.valberix.mobile.android.activity.talent.my.bak;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

/**
 * 简历预览页
 */
public class MyVResumeActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("XXX简历信息");

    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new TalentResumeFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
