/*
 * Screen showing a sent video interview notification. initData copies nine string extras from the
 * launching intent into stored activity params under the same keys, which are the keys fragments
 * such as the interview notification fragment fetch with getParamActivity. The header shows a
 * fixed title and a back icon, and initMainWidget places the notification fragment in the main
 * container.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrmy.fragment.HrVideoInterviewNotificationFragment;

public class HrVideoInterviewNotificationActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        String videoIviewId = intent.getStringExtra("videoIviewId");
        String recruitId = intent.getStringExtra("recruitId");
        String chanceSource = intent.getStringExtra("chanceSource");
        String talName = intent.getStringExtra("talName");
        String chanceId = intent.getStringExtra("chanceId");
        String resumeId = intent.getStringExtra("resumeId");
        String talId = intent.getStringExtra("talId");
        String searchText = intent.getStringExtra("searchText");
        String postId = intent.getStringExtra("postId");

        // Keys match the extra names; a missing extra is stored as null because getStringExtra
        // returns null for absent keys.
        storeParam("chanceSource", chanceSource);
        storeParam("talName",talName);
        storeParam("chanceId",chanceId);
        storeParam("resumeId",resumeId);
        storeParam("talId",talId);
        storeParam("searchText",searchText);
        storeParam("postId",postId);
        storeParam("videoIviewId",videoIviewId);
        storeParam("recruitId",recruitId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("已发面试通知详情");
    }

    @Override
    protected void initMainWidget() {
        // A new fragment instance each time this runs.
        replaceFragment(MainContainerIds.mainContainerId,new HrVideoInterviewNotificationFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
