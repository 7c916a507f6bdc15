/*
 * Shows the detail page of one video interview: the "id" extra is stored by name with storeParam,
 * and the main container gets a TalentVideoInterViewerDetailFragment. The header shows back, title
 * and a right-hand text button, and tapping that button opens TalentVideoInterviewerDemoActivity.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterViewerDetailFragment;

public class TalentVideoInterViewerDetailActivity extends BaseFrameActivity {

  @Override
  protected void initData(Intent intent) {
    String id = intent.getStringExtra("id");

    // A missing "id" extra is stored as null, since getStringExtra returns null when the key is
    // absent.
    storeParam("id", id);
  }

  @Override
  protected void initHeadWidget() {
    setVisibility(R.id.tv_common_title, View.VISIBLE);
    setVisibility(R.id.icon_back, View.VISIBLE);
    setVisibility(R.id.right_text_btn, View.VISIBLE);

    setRightText("面试示例");
    setTitle("开始视频面试");

    // The demo page is opened with plain startActivity, so this page stays on the back stack
    // beneath it and no result comes back.
    getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {

      @Override
      public void actOnRightText(View view) {
        Intent intent = new Intent(TalentVideoInterViewerDetailActivity.this, TalentVideoInterviewerDemoActivity.class);
        TalentVideoInterViewerDetailActivity.this.startActivity(intent);
      }
    });
  }

  @Override
  protected void initMainWidget() {
    replaceFragment(MainContainerIds.mainContainerId, new TalentVideoInterViewerDetailFragment());
  }

  @Override
  protected void initBottomWidget() {

  }

}
