/*
 * Second step of company certification: it keeps the entpId extra for the fragments and shows
 * "2/2" in the head with the default back behaviour. The main area shows an enterprise video
 * fragment, and the bottom "立刻认证" button sends its clicks to that video fragment.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrEnterpriseVideoFragment;
import com.valberix.mobile.android.v2modules.v2login.fragment.HrApplyForCertificationBottomSenFragment;

/**
 * 申请企业认证，第二步
 */
public class HrApplyForCertificationSenActivity extends BaseFrameActivity{

    private HrEnterpriseVideoFragment hrEnterpriseVideoFragment;

    @Override
    protected void initData(Intent savedInstanceState) {
        // entpId is stored only when it is non-null and non-empty, so readers of the stored param
        // must handle it being absent.
        String entpId=savedInstanceState.getStringExtra("entpId");
        if(!StringUtils.isEmpty(entpId)){
            storeParam("entpId",entpId);
        }
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.right_text_btn,View.VISIBLE);
        setRightText("2/2");
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("申请企业认证");
    }

    @Override
    protected void initMainWidget() {
        if(hrEnterpriseVideoFragment==null)
        hrEnterpriseVideoFragment =new HrEnterpriseVideoFragment();
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(),hrEnterpriseVideoFragment);
    }

    @Override
    protected void initBottomWidget() {

        HrApplyForCertificationBottomSenFragment bottomSenFragment = new HrApplyForCertificationBottomSenFragment();
        // This depends on initMainWidget having created hrEnterpriseVideoFragment; while it is
        // null, the bottom fragment sets no click listener.
        bottomSenFragment.setListener(hrEnterpriseVideoFragment);
        replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId.intValue(),bottomSenFragment);
    }
}
