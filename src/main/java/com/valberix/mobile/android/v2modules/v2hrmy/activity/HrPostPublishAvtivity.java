/*
 * Hosts the post publishing screen. It stores the postId extra, shows a back icon, a title and a
 * right text button labelled for publishing, and loads HrPostPublishFragment. HrEditPostActivity
 * extends this class and overrides only the header.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrPostPublishFragment;

/**
 * HR发布职位activity
 * 
 * 
 */
public class HrPostPublishAvtivity extends BaseFrameActivity {

    /**
     * A missing postId extra yields null, which is stored unchanged; the edit subclass goes
     * through this same path.
     */
    @Override
	protected void initData(Intent intent) {
		//获取职位ID
		String postId = intent.getStringExtra("postId");
		//存储数据，用于初始化
		storeParam("postId", postId);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.right_text_btn, View.VISIBLE);
		setRightText("发布");
		setTitle("发布职位");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrPostPublishFragment());
	}

	protected void initBottomWidget() {

	}
}
