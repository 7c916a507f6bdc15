/*
 * Shows a PostWorkTypeFragment in the main container, with a back icon, a fixed title and a
 * HeadOperateListener2 on the header. No intent data is stored and no bottom widget is built.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.PostWorkTypeFragment;

/**
 * 职位性质
 *
 */
public class PostWorkTypeActivity extends BaseFrameActivity {
    /**
     * Null until initMainWidget first runs, then kept so each later call hands the same fragment
     * to replaceFragment.
     */
    private PostWorkTypeFragment mPostWorkTypeFragment;
    @Override
    protected void initData(Intent intent) {
    	
    }

    @Override
    protected void initHeadWidget() {
    	setVisibility(R.id.icon_back, View.VISIBLE);
    	setTitle("工作性质");
    	getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        if(mPostWorkTypeFragment==null){
        	mPostWorkTypeFragment=new PostWorkTypeFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId.intValue(), mPostWorkTypeFragment);
    	

    }

    @Override
    protected void initBottomWidget() {
    	
    }

}
