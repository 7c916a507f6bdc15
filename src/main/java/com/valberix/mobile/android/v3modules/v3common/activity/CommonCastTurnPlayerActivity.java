/*
 * Opens the replay screen. initData copies nine string extras from the launching Intent into the
 * base activity's parameter store, each under the same key as its extra. initMainWidget places
 * CommonCastTurnPlayerFragment in the main container. Unlike the other cast activities here, it
 * sets no title and swaps in its own layout.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.cast.CommonCastTurnPlayerFragment;

public class CommonCastTurnPlayerActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
        //回放Url
        String playbackUrl = intent.getStringExtra("playbackUrl");
        //webcastTitle直播标题
        String webcastTitle = intent.getStringExtra("webcastTitle");
        //headPic
        String headPic = intent.getStringExtra("headPic");
        //userName
        String userName = intent.getStringExtra("userName");
        //webcastType 直播类型
        String webcastType = intent.getStringExtra("webcastType");
        //userId
        String userId = intent.getStringExtra("userId");
        //企业ID
        String entpId = intent.getStringExtra("entpId");
       //云信ID
        String teamId = intent.getStringExtra("teamId");
       //直播间ID
        String webcastId = intent.getStringExtra("webcastId");
        // These keys match the extras CommonNewLiveFragment puts on replay rows. getStringExtra
        // returns null for any extra the caller left out, and that null is passed on to
        // storeParam.
        storeParam("playbackUrl", playbackUrl);
        storeParam("webcastTitle", webcastTitle);
        storeParam("headPic", headPic);
        storeParam("userName", userName);
        storeParam("webcastType", webcastType);
        storeParam("userId", userId);
        storeParam("entpId", entpId);
        storeParam("teamId", teamId);
        storeParam("webcastId", webcastId);

    }

    @Override
    protected void initHeadWidget() {
    }

    @Override
    public boolean setHeadVisibility() {
        // Returns false to the base frame's header-visibility query, which fits the empty
        // initHeadWidget above.
        return false;
    }

    @Override
    protected int getLayout() {
        // replaceFragment below targets MainContainerIds.mainContainerId, so this layout has to
        // contain a view with that id.
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId.intValue(), new CommonCastTurnPlayerFragment());

    }

    @Override
    protected void initBottomWidget() {

    }
}
