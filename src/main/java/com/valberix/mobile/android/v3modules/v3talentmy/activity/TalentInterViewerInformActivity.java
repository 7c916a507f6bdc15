/*
 * Copies five string extras from the launching intent into activity parameters, then shows a
 * back-icon header with a fixed title and puts TalentInterViewerInformFragment in the main
 * container. The fragment reads postId and searchText back from these parameters when it opens the
 * post detail screen.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.TalentInterViewerInformFragment;

public class TalentInterViewerInformActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        String postId=intent.getStringExtra("postId");
        String entpId=intent.getStringExtra("entpId");
        //视频邀请ID
        String recruitId=intent.getStringExtra("recruitId");
        //视频面试Id
        String videoIviewId=intent.getStringExtra("videoIviewId");
        //  搜索条件
        String searchText=intent.getStringExtra("searchText");
        // getStringExtra yields null for a missing extra, and that null is what gets passed to
        // storeParam.
        storeParam("searchText",searchText);
        storeParam("recruitId",recruitId);
        storeParam("postId", postId);
        storeParam("entpId",entpId);
        storeParam("videoIviewId",videoIviewId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("已收面试通知详情");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new TalentInterViewerInformFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
