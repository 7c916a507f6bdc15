/*
 * Post picker screen whose title comes from the intent's "title" extra, shown with a back icon in
 * the header. Header operations go to a HeadOperateListener2, and the main container holds a
 * TalentHopePostFragment.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentHopePostFragment;

/**
 * 选择职位界面，标题由 intent 的 "title" 传入
 */
public class ChoicePostActivity extends BaseFrameActivity {
    private String title;
    @Override
    protected void initData(Intent intent) {
        // A missing extra leaves title null, and that null is passed to setTitle as is;
        // initHeadWidget relies on this having run first.
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle(title);
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new TalentHopePostFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
