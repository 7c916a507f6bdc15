/*
 * Saved-positions screen: back and title in the header, TalentMyStoreFragment in the main
 * container, no launch extras read, and nothing placed in the bottom container.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyStoreFragment;

/**
 * 我的职位收藏界面
 */
public class TalentMyStoreActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("职位收藏");
    }

    @Override
    protected void initMainWidget() {
        // Each initMainWidget call creates a new fragment rather than reusing one.
        replaceFragment(MainContainerIds.mainContainerId,new TalentMyStoreFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
