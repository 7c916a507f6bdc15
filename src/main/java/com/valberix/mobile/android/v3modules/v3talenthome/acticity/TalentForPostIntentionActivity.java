/*
 * Hosts the job-intention settings screen: the header shows a back icon and a title, and the main
 * container gets a TalentForPostIntentionFragment, which holds the whole form. No intent extras
 * are read and no bottom widget is added.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentForPostIntentionFragment;

/**
 * 设置求职意向页面
 * 
 */
public class TalentForPostIntentionActivity extends BaseFrameActivity {

  @Override
  protected void initData(Intent intent) {
  }

  @Override
  protected void initHeadWidget() {
    setVisibility(R.id.tv_common_title, View.VISIBLE);
    setVisibility(R.id.icon_back, View.VISIBLE);
    setTitle("设置求职意向");
  }

  @Override
  protected void initMainWidget() {
    // The fragment sets this activity's result (code 100) and finishes it after a successful save,
    // so a caller that started it for a result gets the answer here.
    replaceFragment(MainContainerIds.mainContainerId, new TalentForPostIntentionFragment());
  }

  @Override
  protected void initBottomWidget() {
  }

}
