/*
 * Resume attachment screen. initData copies the resume id and the attachment's date, name and path
 * from the intent into stored params under the same keys, and initMainWidget places a fresh upload
 * fragment in the main container. The header shows a fixed title with a back icon.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentAccessoryUploadFragment;

/**
 * 简历附件
 */
public class TalentAccessoryUploadActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
        String resumeId = intent.getStringExtra("resumeId");
        String resumeDocDate = intent.getStringExtra("resumeDocDate");
        String resumeDocName = intent.getStringExtra("resumeDocName");
        String resumeDocPath = intent.getStringExtra("resumeDocPath");

        // Missing extras are stored as null, since getStringExtra returns null for absent keys.
        storeParam("resumeId", resumeId);
        storeParam("resumeDocDate", resumeDocDate);
        storeParam("resumeDocName", resumeDocName);
        storeParam("resumeDocPath", resumeDocPath);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("简历附件");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId, new TalentAccessoryUploadFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
