/*
 * Shows a post's detail page. The postId and postName intent extras are stored as frame
 * parameters, and a PostDetailFragment fills the main container. The head and bottom are left
 * empty.
 */
package com.valberix.mobile.android.modules.tfindjob.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.tfindjob.fragment.PostDetailFragment;

/**
 * 该Activity为Talent端 点击查看 HR端的职位详情 <br>
 */
public class PostDetailActivity extends BaseFrameActivity {

	public PostDetailActivity() {

	}

	@Override
	protected void initData(Intent intent) {
		String postId = intent.getStringExtra("postId");
		String postName = intent.getStringExtra("postName");
		// An extra the caller did not set comes back null from getStringExtra and is stored as
		// null.
		storeParam("postId", postId);
		storeParam("postName", postName);
	}

	@Override
	protected void initHeadWidget() {

	}

	@Override
	protected void initMainWidget() {
		PostDetailFragment postDetailFragment = new PostDetailFragment();
		replaceFragment(MainContainerIds.mainContainerId, postDetailFragment);
	}

	@Override
	protected void initBottomWidget() {

	}
}
