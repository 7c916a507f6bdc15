/*
 * Shows the page for the end of a video interview: the header has a title and a right-hand text
 * button, and a TalentInterViewerOverFragment fills the main container. No intent data is read,
 * and the back icon is not switched on here, unlike the sibling interview pages.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentInterViewerOverFragment;

/**
 * 视频面试结束页
 * 
 */
public class TalentInterViewerOverActivity extends BaseFrameActivity {

  @Override
  protected void initData(Intent intent) {
  }

  @Override
  protected void initHeadWidget() {
    setVisibility(R.id.tv_common_title, View.VISIBLE);
    setVisibility(R.id.right_text_btn, View.VISIBLE);
    setRightText("面试示例");
    setTitle("开始视频面试");
    // The right-text handler only passes the tap on to HeadOperateListener2's own handler, so a
    // tap behaves as that listener does by default.
    getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {

      @Override
      public void actOnRightText(View view) {
        super.actOnRightText(view);
      }
    });
  }

  @Override
  protected void initMainWidget() {
    replaceFragment(MainContainerIds.mainContainerId, new TalentInterViewerOverFragment());
  }

  @Override
  protected void initBottomWidget() {

  }

}
