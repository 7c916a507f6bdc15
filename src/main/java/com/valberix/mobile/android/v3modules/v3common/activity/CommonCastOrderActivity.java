/*
 * Sets up the screen that hosts CommonCastOrderFragment. initHeadWidget makes the shared title
 * view and back icon visible and sets an escaped title string. initMainWidget then puts the
 * fragment into the main container, and the list, refresh and result handling all live in that
 * fragment.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonCastOrderFragment;

/**
 * 文件描述：预约直播
 */
public class CommonCastOrderActivity extends BaseFrameActivity {


    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        setTitle("\u6211\u7684\u76f4\u64ad\u9884\u544a");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId.intValue(), new CommonCastOrderFragment());

    }

    @Override
    protected void initBottomWidget() {

    }
}
