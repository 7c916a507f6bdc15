/*
 * Certificates-and-works screen that stores the resumeId extra as a parameter. It shows
 * TalentProveBookFragment under a header with back, title and an add text button.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentProveBookFragment;

/**
 * 证书作品
 */

public class TalentProveBookAvtivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent data) {
        // A missing resumeId extra comes back from getStringExtra as null and is stored as null.
        String resumeId=data.getStringExtra("resumeId");
        storeParam("resumeId",resumeId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        // The right text button is shown here and labelled below; this class attaches no click
        // handler to it.
        setVisibility(R.id.right_text_btn,View.VISIBLE);
        setTitle("证书作品");
        setRightText("添加");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId,new TalentProveBookFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
