/*
 * Opens the post publishing form. The postId and entpId extras are stored as params, the header
 * shows a title and a right-hand icon, and HrPostPublishFragment fills the main container.
 */
package com.valberix.mobile.android.v3modules.v3hrreleasepost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrPostPublishFragment;

/**
 * 发布职位页面
 */
public class HrReleasePostActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        String postId = intent.getStringExtra("postId");
        String entpId = intent.getStringExtra("entpId");
        // Either extra is null when the caller omits it, and the null is stored unchanged.
        storeParam("postId", postId);
        storeParam("entpId", entpId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.right_icon_btn, View.VISIBLE);
        getHeadFragment().setIcon(R.id.right_icon_btn, getResources().getDrawable(R.drawable.yes_2x));
        setTitle("发布职位");
        setVisibility(R.id.tv_common_title, View.VISIBLE);
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new HrPostPublishFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
