/*
 * Hosts a chat room screen. initData keeps the "name" extra, the header shows the back icon with
 * that name as its title, and the main container gets a ChatRoomMainFragment over a translucent
 * window.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.ChatRoomMainFragment;

public class ChatRoomActivity extends BaseFrameActivity {
    /**
     * Title text from the launching intent; getStringExtra yields null if the extra is absent, and
     * setTitle relies on initData having run first.
     */
    private String name;
    @Override
    protected void initData(Intent intent) {
        name=intent.getStringExtra("name");
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle(name);
    }

    @Override
    protected void initMainWidget() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        replaceFragment(MainContainerIds.mainContainerId, new ChatRoomMainFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
