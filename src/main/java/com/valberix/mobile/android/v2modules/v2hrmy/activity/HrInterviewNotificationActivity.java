/*
 * Opens the details of an interview notice already sent: initData copies eight string extras from
 * the launching intent into stored params under the same key names, and initMainWidget then places
 * HrInterviewNotificationFragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrInterviewNotificationFragment;

/**
 *
 * Description:已发面试通知详情
 */
public class HrInterviewNotificationActivity extends BaseFrameActivity {
	
	@Override
	protected void initData(Intent intent) {
        String postId = intent.getStringExtra("postId");
        String entpId = intent.getStringExtra("entpId");
        String recruitId = intent.getStringExtra("recruitId");
        String talId = intent.getStringExtra("talId");
        String resumeId = intent.getStringExtra("resumeId");
        String chanceId = intent.getStringExtra("chanceId");
        String chanceSource = intent.getStringExtra("chanceSource");
        String talName = intent.getStringExtra("talName");
        // An extra the caller did not supply comes back from getStringExtra as null, and that null
        // is what gets stored.
        storeParam("recruitId",recruitId);
        storeParam("postId",postId);
        storeParam("entpId",entpId);
        storeParam("talId",talId);
        storeParam("resumeId",resumeId);
        storeParam("chanceId",chanceId);
        storeParam("chanceSource",chanceSource);
        storeParam("talName",talName);
	}
	
	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("已发面试通知详情");
	}

	@Override
	protected void initMainWidget() {
        // A new fragment instance replaces whatever the main container held each time this runs.
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrInterviewNotificationFragment());
	}

	@Override
	protected void initBottomWidget() {
	}

}
