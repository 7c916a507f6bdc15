/*
 * Screen that shows a ChariBookFragment under a header with a title and back icon. Before the
 * fragment is placed, the caller's userTypeCode extra is copied into the activity's stored
 * parameters.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.ChariBookFragment;

public class ChairBookActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent data) {
        // If the caller leaves out the extra, getStringExtra returns null, and null is stored
        // under the same key.
        String userTypeCode=data.getStringExtra("userTypeCode");
        storeParam("userTypeCode",userTypeCode);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        setTitle("小椅宝典");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new ChariBookFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
