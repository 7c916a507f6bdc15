/*
 * Hosts the enterprise basic-information certification screen. It copies the entpId extra from the
 * launching intent into the base activity's parameter store, sets up a header with back, title and
 * save icons, and loads HrEnterpriseInfoFragment into the main container.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrEnterpriseInfoFragment;

/**
 * HR企业基本信息占位activity
 *
 *
 */
public class  HrEnterpriseInfoAuthAvtivity extends BaseFrameActivity {


    @Override
    protected void initData(Intent intent) {
        // Unlike the video certification screen, there is no empty check here, and a missing extra
        // yields null, which is passed to storeParam unchanged.
        String entpId = intent.getStringExtra("entpId");
        // 存储数据，用于请求
        storeParam("entpId", entpId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_save, View.VISIBLE);
        setTitle("企业基本信息认证");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrEnterpriseInfoFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

}
