/*
 * Shows the back-icon header with a fixed title and fills the main container with
 * TalentMyFriendFragment; no intent data is read.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.contact.ContactsFragment;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.TalentMyFriendFragment;

public class TalentMyFriendActivity extends BaseFrameActivity {

    private ContactsFragment fragment;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("我的好友");
    }

    @Override
    protected void initMainWidget() {
        // A fresh TalentMyFriendFragment is constructed every time initMainWidget runs, so no
        // fragment state is carried between calls.
        replaceFragment(MainContainerIds.mainContainerId, new TalentMyFriendFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
