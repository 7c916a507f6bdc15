/*
 * Shows a PostEducationFragment in the main container under a header with a back icon, a fixed
 * title and a HeadOperateListener2. It reads no intent data and adds no bottom widget.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.PostEducationFragment;

public class PostEducationActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
    	setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("学历");  
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }

    @Override
    protected void initMainWidget() {

	  // This is a local variable, not a field, so each call of this hook builds a new fragment.
	  PostEducationFragment mHrSelectEducationFragment=new PostEducationFragment();
        replaceFragment(MainContainerIds.mainContainerId.intValue(), mHrSelectEducationFragment);

       

    }

    @Override
    protected void initBottomWidget() {

    }


}
