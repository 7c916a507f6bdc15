/*
 * Display screen driven by three intent extras: title, visitURL and sketch are stored as
 * parameters, and the title also becomes the header text, while ShowChairBookFragment fills the
 * main container.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.ShowChairBookFragment;

public class WebActivity extends BaseFrameActivity {
    /**
     * Set in initData and read by initHeadWidget, so the header shows this title only if initData
     * has run first.
     */
    private String title;
    @Override
    protected void initData(Intent data) {
        title=data.getStringExtra("title");
        String visitURL=data.getStringExtra("visitURL");
        String sketch=data.getStringExtra("sketch");
        storeParam("title",title);
        storeParam("visitURL",visitURL);
        storeParam("sketch", sketch);

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle(title);
        setVisibility(R.id.icon_back,View.VISIBLE);
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId,new ShowChairBookFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
