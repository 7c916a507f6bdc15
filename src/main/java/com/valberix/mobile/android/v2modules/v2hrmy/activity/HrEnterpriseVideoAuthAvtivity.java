/*
 * Hosts the enterprise video certification screen. It keeps the entpId extra for later requests,
 * shows a back icon and title but no save icon, and loads HrEnterpriseVideoFragment into the main
 * container.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrEnterpriseVideoFragment;

/**
 * HR企业视频资质认证activity
 *
 *
 */
public class HrEnterpriseVideoAuthAvtivity extends BaseFrameActivity {


    @Override
    protected void initData(Intent intent) {
        // getStringExtra returns null when the launching intent carries no entpId extra.
        String entpId = intent.getStringExtra("entpId");
        // 存储数据，用于请求
        if (!StringUtils.isEmpty(entpId)) {
            // Null or empty ids are skipped, so no entpId entry is written for them by this
            // screen.
            storeParam("entpId", entpId);
        }
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("企业视频资质认证");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrEnterpriseVideoFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

}
