/*
 * Shows an EntpTypeFragment in the main container, with a back icon, a fixed title and a
 * HeadOperateListener2 on the header. It stores no intent data and adds no bottom widget.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.EntpTypeFragment;

/**
 * 企业性质
 */
public class EntpTypeActivity extends BaseFrameActivity {
    /**
     * Null until initMainWidget first runs; after that, the hook reuses this instance instead of
     * creating another.
     */
    private EntpTypeFragment mEntpTypeFragment;
    @Override
    protected void initData(Intent intent) {
    	
    }

    @Override
    protected void initHeadWidget() {
    	setVisibility(R.id.icon_back, View.VISIBLE);
    	setTitle("企业性质");
    	getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        if(mEntpTypeFragment==null){
        	mEntpTypeFragment=new EntpTypeFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId.intValue(), mEntpTypeFragment);
    }

    @Override
    protected void initBottomWidget() {

    }


}
