/*
 * Publish screen for a dynamic post within a topic. initData reads the action, text and typeId
 * extras into fields and stored params. The header then uses action as its title and shows a right
 * button with a fixed publish label, so initData must run before initHeadWidget. The main
 * container gets a new publish fragment.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentPublishDynamicTopticFragment;

/**
 * 发布动态
 * 话题
 */
public class TalentDynamicPublishTopTicActivity extends BaseFrameActivity {

    private String action;
    private String text;
    private String typeId;

    @Override
    protected void initData(Intent intent) {
        action = intent.getStringExtra("action");
        text = intent.getStringExtra("text");
        typeId = intent.getStringExtra("typeId");

        storeParam("action", action);
        storeParam("text",text);
        storeParam("typeId",typeId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);
        setTitle(action);
        // The right button is made visible above before its label is set.
        getHeadFragment().setRightText("发布");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new TalentPublishDynamicTopticFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
