/*
 * Shows the video-interview example page, reached from the detail page's right-hand button. The
 * header shows back, a title and a right-hand label, and a TalentVideoInterviewerDemoFragment
 * fills the main container.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterviewerDemoFragment;

/**
 * 视频面试示例页
 * 
 */
public class TalentVideoInterviewerDemoActivity extends BaseFrameActivity {

  @Override
  protected void initData(Intent intent) {

  }

  @Override
  protected void initHeadWidget() {
    setVisibility(R.id.icon_back, View.VISIBLE);
    setVisibility(R.id.tv_common_title, View.VISIBLE);
    setVisibility(R.id.right_text_btn, View.VISIBLE);

    // The label is a fixed string set once here and no tap listener is attached to it in this
    // class.
    setRightText("1/8");
    setTitle("视频面试示例");
  }

  @Override
  protected void initMainWidget() {
    replaceFragment(MainContainerIds.mainContainerId, new TalentVideoInterviewerDemoFragment());
  }

  @Override
  protected void initBottomWidget() {

  }

}
