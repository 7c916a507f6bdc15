/*
 * Change-password screen: the header shows the back icon and a title, and the main container is
 * replaced with a new AlterPasswordFragment. initData and initBottomWidget do nothing, so form
 * validation and the request are handled entirely by that fragment.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2common.fragment.AlterPasswordFragment;

/**
 * 修改用户密码
 *
 */
public class AlterPasswordActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("修改密码");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new AlterPasswordFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
