/*
 * Reuses the HrInterviewActivity flow to send a video-interview invitation. It stores the
 * recruitId extra and a fixed url as params, then puts HrVideoInterViewerInFormFragment in the
 * main container.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrInterviewActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerInFormFragment;

/**
 * hr 邀请视频面试
 * @ClassName: HrVideoInterviewerInformActivity
 */
public class HrVideoInterviewerInformActivity extends HrInterviewActivity {

    @Override
    protected void initData(Intent intent) {
        // The parent's setup runs first, then its url is set here.
        super.initData(intent);
        String recruitId = intent.getStringExtra("recruitId");
        storeParam("recruitId", recruitId);
        String url = "http://app.recruit.example/mobile/mod205/interview/iviewN4VIview.do";
        storeParam("url", url);
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrVideoInterViewerInFormFragment());
    }
}
