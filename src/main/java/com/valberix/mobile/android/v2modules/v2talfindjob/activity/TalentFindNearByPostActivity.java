/*
 * Screen with a titled header and back icon that hosts a new RecoveryJobFragment in the main
 * container; it reads no intent data and has no bottom widget.
 */
package com.valberix.mobile.android.v2modules.v2talfindjob.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.tdiscover.fragment.RecoveryJobFragment;

public class TalentFindNearByPostActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.left_icon_btn, View.GONE);
        setTitle("附近职位");
    }

    @Override
    protected void initMainWidget() {
        // A new fragment instance is placed each time the main widgets are set up, replacing
        // whatever the container held.
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new RecoveryJobFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

}
