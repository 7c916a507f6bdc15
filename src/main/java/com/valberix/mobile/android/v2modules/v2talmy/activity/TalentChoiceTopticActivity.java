/*
 * Topic type selection screen: it stores the typeId extra as a param, shows a fixed title with a
 * back icon and places a new selection fragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentChoiceTopticFragment;

/**
 * 话题选择
 */
public class TalentChoiceTopticActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        String typeId =intent.getStringExtra("typeId");

        // Stored as null when the launcher gave no typeId.
        storeParam("typeId",typeId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("话题类型");
    }

    @Override
    protected void initMainWidget() {

        replaceFragment(MainContainerIds.mainContainerId,new TalentChoiceTopticFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
