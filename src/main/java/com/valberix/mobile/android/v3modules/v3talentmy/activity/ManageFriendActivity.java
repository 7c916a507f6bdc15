/*
 * Hosts ManageFriendFragment under a back-icon header with a fixed title. It first stores the
 * caller's "position" extra as an activity parameter, which the fragment reads back with getParam.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.ManageFriendFragment;

public class ManageFriendActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
      String position=intent.getStringExtra("position");   //位置
      // Kept as a string here; ManageFriendFragment converts it to an int and subtracts one to
      // index the friend list.
      storeParam("position",position);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("管理好友");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new ManageFriendFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
