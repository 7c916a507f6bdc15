/*
 * Shows a preview of a recorded interview answer: the "videoPath" and "coverPath" intent extras
 * are kept under the same names through storeParam, and a TalentVideoInterViewerAnswerFragment
 * fills the main container. The header shows only the back icon and a title.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterViewerAnswerFragment;

/**
 * 视频回答预览页
 * 
 */
public class TalentVideoInterViewerAnswerActivity extends BaseFrameActivity {

  @Override
  protected void initData(Intent intent) {
    // getStringExtra returns null for an absent extra, and that null is stored as it is. The same
    // extras stay on the intent, which the answer fragment forwards when the user chooses to
    // record again.
    String videoPath = intent.getStringExtra("videoPath");
    String coverPath = intent.getStringExtra("coverPath");

    storeParam("videoPath", videoPath);
    storeParam("coverPath", coverPath);
  }

  @Override
  protected void initHeadWidget() {
    setVisibility(R.id.icon_back, View.VISIBLE);
    setVisibility(R.id.tv_common_title, View.VISIBLE);
    setTitle("面试预览");
  }

  @Override
  protected void initMainWidget() {
    replaceFragment(MainContainerIds.mainContainerId, new TalentVideoInterViewerAnswerFragment());
  }

  @Override
  protected void initBottomWidget() {

  }

}
