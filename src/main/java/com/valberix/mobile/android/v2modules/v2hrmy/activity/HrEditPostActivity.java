/*
 * Reuses the publish-post screen with its intent handling and main fragment, changing only the
 * header's right-button text and title.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.view.View;

import com.valberix.mobile.android.R;

/**
 * HR编辑职位activity
 * 
 * 
 */
public class HrEditPostActivity extends HrPostPublishAvtivity {
	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.right_text_btn, View.VISIBLE);
		setRightText("完成");
		setTitle("编辑职位");
	}
}
