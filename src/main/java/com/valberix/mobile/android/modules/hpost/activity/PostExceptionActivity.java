/*
 * Shows a PostExceptionFragment in the main container under a header with a back icon, a fixed
 * title and a HeadOperateListener2 on the head fragment. The intent is not read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.PostExceptionFragment;

public class PostExceptionActivity extends BaseFrameActivity {
    /**
     * Set on the first initMainWidget call and reused afterwards, so replaceFragment always
     * receives the same instance within this activity.
     */
    private PostExceptionFragment mPostExceptionFragment;
    @Override
    protected void initData(Intent intent) {
    	
    }

    @Override
    protected void initHeadWidget() {
    	setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("工作经验"); 
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {
        if(mPostExceptionFragment==null){
        	mPostExceptionFragment=new PostExceptionFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId.intValue(), mPostExceptionFragment);
    }

    @Override
    protected void initBottomWidget() {

    }


}
