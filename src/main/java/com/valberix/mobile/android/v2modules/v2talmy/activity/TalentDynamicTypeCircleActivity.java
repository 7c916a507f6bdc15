/*
 * Feed of circle posts for one type. The typeId extra is stored as a param, while textType is kept
 * only in a field and used as the header title. initMainWidget places a new feed fragment in the
 * main container with a translucent window. Unlike the main circle activity, this screen has no
 * bottom bar and no result handling.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentDynamicCircleFragment;

public class TalentDynamicTypeCircleActivity extends BaseFrameActivity {
    private String title;
    private TalentDynamicCircleFragment talentDynamicCircleFragment;
    @Override
    protected void initData(Intent intent) {
       String  typeId =intent.getStringExtra("typeId");
        title =intent.getStringExtra("textType");
        storeParam("typeId",typeId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle(title);
    }

    @Override
    protected void initMainWidget() {
        talentDynamicCircleFragment = new TalentDynamicCircleFragment();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        replaceFragment(MainContainerIds.mainContainerId, talentDynamicCircleFragment);
    }


    @Override
    protected void initBottomWidget() {

    }
}
