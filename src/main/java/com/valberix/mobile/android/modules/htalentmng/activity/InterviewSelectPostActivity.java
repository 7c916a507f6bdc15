/*
 * Hosts the post picker used by the interview notice. It shows a header with a back button and a
 * title, and places a new post selection fragment in the main container. That fragment hands the
 * chosen post back as this activity's result. No launch data is read.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.htalentmng.fragment.InterviewSelectPostFragment;

public class InterviewSelectPostActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setTitle("选择岗位");
        // The header's operate listener is replaced with a plain HeadOperateListener2 instance.
        getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
    }
    @Override
    protected void initMainWidget() {
        InterviewSelectPostFragment ispf = new InterviewSelectPostFragment();
        replaceFragment(MainContainerIds.mainContainerId, ispf);
    }
    @Override
    protected void initBottomWidget() {

    }
}
