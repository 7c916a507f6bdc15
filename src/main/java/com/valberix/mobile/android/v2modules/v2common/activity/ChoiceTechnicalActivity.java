/*
 * Expected-skills screen: it reads a ParamMap, a string and a title from the intent, stores the
 * first two with storeParam, and shows a header with back icon, title and a right button labelled
 * "确定". The main container holds a CommonTechnicalFragment.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2common.fragment.CommonTechnicalFragment;

/**
 * 期望技能
 *
 */
public class ChoiceTechnicalActivity extends BaseFrameActivity {
    private String title;
    @Override
    protected void initData(Intent intent) {
        // A missing extra gives null and the cast still succeeds; an extra of another type makes
        // the cast throw ClassCastException.
        ParamMap map = (ParamMap) intent.getSerializableExtra("map");
        String s = (String) intent.getSerializableExtra("string");
        title = intent.getStringExtra("title");
        // The map goes in under "skilllabelsnew" and the string under "personalityLabel"; a null
        // value is stored as null.
        storeParam("skilllabelsnew", map);
        storeParam("personalityLabel", s);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);
        setTitle(title);
        setRightText("确定");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new CommonTechnicalFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
