/*
 * Hosts CommonStartCastOrderFragment in the main container with a visible back icon and title.
 * CommonCastOrderFragment starts this activity with request code 106 and reloads its list only
 * when the result code is 101. Whatever sets the result on this screen therefore decides whether
 * that list refreshes.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonStartCastOrderFragment;

/**
 * 文件描述：发起直播预约
 */
public class CommonStartCastOrderActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setTitle("\u53d1\u8d77\u76f4\u64ad\u9884\u7ea6");
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId.intValue(), new CommonStartCastOrderFragment());

    }

    @Override
    protected void initBottomWidget() {

    }
}
