/*
 * Post picker that the custom-talent fragments open with request code 111. It keeps
 * HrSelectPostActivity's behaviour and only changes the header title and the fragment in the main
 * container.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSelectPostActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrforResumeIntentionFragment;

/**
 * 选择发布的职位
 */
public class HrforResumeIntentionActivity extends HrSelectPostActivity {

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("选择发布的职位");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrforResumeIntentionFragment());
    }
}
