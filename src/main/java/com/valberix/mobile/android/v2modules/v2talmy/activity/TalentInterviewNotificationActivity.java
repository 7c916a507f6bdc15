/*
 * Interview-notice detail screen. It copies the postId, entpId and recruitId extras from the
 * launching intent into stored parameters under the same keys, then places
 * TalentInterviewNotificationFragment in the main container below a back-and-title header.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentInterviewNotificationFragment;

/**
 * 面试通知
 */

public class TalentInterviewNotificationActivity extends BaseFrameActivity{
    @Override
    protected void initData(Intent data) {
        // Any extra the caller leaves out comes back as null from getStringExtra and is stored as
        // null; the order of the three stores creates no dependency.
        String postId=data.getStringExtra("postId");
        String entpId=data.getStringExtra("entpId");
        String recruitId=data.getStringExtra("recruitId");
        storeParam("recruitId",recruitId);
        storeParam("postId",postId);
        storeParam("entpId",entpId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("面试通知详情");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId,new TalentInterviewNotificationFragment());
    }

    @Override
    protected void initBottomWidget() {
    }
}
