/*
 * Hosts CommonChoiceMyCastOrderFragment in the main container under a header whose title view and
 * back icon are made visible and whose title is an escaped string. It reads no Intent data and
 * adds nothing at the bottom.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.cast.CommonChoiceMyCastOrderFragment;

public class CommonChoiceMyCastOrderActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("\u9009\u62e9\u9884\u7ea6\u7684\u76f4\u64ad\u4e3b\u9898");
        setVisibility(R.id.icon_back,View.VISIBLE);
    }

    @Override
    protected void initMainWidget() {
        // All list and selection behaviour for this screen lives in the fragment.
        replaceFragment(MainContainerIds.mainContainerId.intValue(), new CommonChoiceMyCastOrderFragment());

    }

    @Override
    protected void initBottomWidget() {

    }
}
