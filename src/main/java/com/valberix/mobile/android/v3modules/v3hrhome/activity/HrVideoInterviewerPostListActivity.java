/*
 * Lists the interviewees for one post. It reads postName for the header title and stores the
 * postId extra as a param. It then sets a translucent window and puts
 * HrVideoInterviewerPostListFragment in the main container.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterviewerPostListFragment;

/**
 *
 * hr查看职位的面试者
 */
public class HrVideoInterviewerPostListActivity extends BaseFrameActivity {

    private String postName;
    @Override
    protected void initData(Intent intent) {
        postName = intent.getStringExtra("postName");
        String postId = intent.getStringExtra("postId");
        // Stored as a param for use outside this activity; it is not read again here.
        storeParam("postId", postId);
    }
    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);
        // The title is the post name followed by 面试者.
        setTitle(postName + "面试者");
    }

    @Override
    protected void initMainWidget() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        replaceFragment(MainContainerIds.mainContainerId, new HrVideoInterviewerPostListFragment());
    }

    @Override
    protected void initBottomWidget() {
    }
}
