/*
 * Opens the talent push screen. It stores the chanceId and resumeId launch extras as frame
 * parameters under the same keys, shows the back, share and title views in the header, and places
 * a push fragment in the main container.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.htalentmng.fragment.PushTelentFragment;

public class PushTalentActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        String chanceId = intent.getStringExtra("chanceId");
        String resumeId = intent.getStringExtra("resumeId");
        // Both values are stored unconditionally, so a missing extra is stored as null.
        this.storeParam("chanceId", chanceId);
        this.storeParam("resumeId", resumeId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setVisibility(R.id.icon_share,View.VISIBLE);
        setTitle("人才推送");
    }

    @Override
    protected void initMainWidget() {
        // A new fragment is created on every call, unlike InterviewNotifyActivity, which keeps one
        // instance.
        PushTelentFragment ptf = new PushTelentFragment();
        replaceFragment(MainContainerIds.mainContainerId, ptf);
    }

    @Override
    protected void initBottomWidget() {

    }

}
