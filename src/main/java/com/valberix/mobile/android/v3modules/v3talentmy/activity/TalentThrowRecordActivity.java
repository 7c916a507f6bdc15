/*
 * Shows the back-icon header with a fixed title and places a new TalentThrowRecordFragment in the
 * main container. It reads nothing from the intent and adds nothing to the bottom area, so
 * everything below the header is left to that fragment.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.TalentThrowRecordFragment;

public class TalentThrowRecordActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("投递反馈");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new TalentThrowRecordFragment());
    }

    @Override
    protected void initBottomWidget() {
    }
}
