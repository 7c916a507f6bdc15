/*
 * Read-only education-history screen: the header shows back and title,
 * TalentEducationExperienceFragment fills the main container, and no extras or bottom content are
 * used.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentEducationExperienceFragment;

/**
 * 教育经历 展示界面
 */
public class TalentEducationActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        setTitle("教育经历");
    }

    @Override
    protected void initMainWidget() {
        // A new fragment is created each time initMainWidget runs, and no field keeps it for later
        // calls.
        replaceFragment(MainContainerIds.mainContainerId,new TalentEducationExperienceFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
