/*
 * Shows the list of video interviews, opened from the logged-in home page's right-hand module. The
 * header has back, a title and a right-hand text button that opens TalentThrowRecordActivity from
 * the talent "my" module. The list itself lives in a TalentVideoInterViewerListFragment placed in
 * the main container, and no intent data is read.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterViewerListFragment;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.TalentThrowRecordActivity;

/**
 * 视频面试列表页
 * 
 */
public class TalentVideoInterViewerListActivity extends BaseFrameActivity {

  @Override
  protected void initData(Intent intent) {

  }

  @Override
  protected void initHeadWidget() {
    setVisibility(R.id.tv_common_title, View.VISIBLE);
    setVisibility(R.id.icon_back, View.VISIBLE);
    setVisibility(R.id.right_text_btn, View.VISIBLE);

    setRightText("面试反馈");
    setTitle("视频面试");

    // The right button only navigates with startActivity: nothing is passed in the intent, and
    // this list stays open underneath.
    getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {

      @Override
      public void actOnRightText(View view) {
        Intent intent = new Intent(TalentVideoInterViewerListActivity.this, TalentThrowRecordActivity.class);
        TalentVideoInterViewerListActivity.this.startActivity(intent);
      }
    });
  }

  @Override
  protected void initMainWidget() {
    replaceFragment(MainContainerIds.mainContainerId, new TalentVideoInterViewerListFragment());
  }

  @Override
  protected void initBottomWidget() {

  }

}
